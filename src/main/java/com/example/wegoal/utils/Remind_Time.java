package com.example.wegoal.utils;

/**
 * Plain holder for five string fields: id, title, content, object id and a class value. No field
 * is checked or derived, so every value is exactly what the last setter call stored, and a field
 * that was never set is null.
 */
public class Remind_Time {

    private String Id;
    private String Title;
    private String Content;
    private String ObjectId;
    private String aClass;

    /**
     * The field aClass is exposed as getAClass and setAClass.
     */
    public String getAClass() {
        return aClass;
    }

    public void setAClass(String aClass) {
        this.aClass = aClass;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
