/*
 * Describes a file transfer: the owning user and object, type, source, file name, suffix, size,
 * two contact ids and the file data itself. Most getters carry capitalized JSONField names.
 * getFiledata has none, so the data travels under the lowercase key filedata.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqTransFileBean {

    private String UserId;
    private String ObjectId;
    private String Type;
    private String Source;
    private String Name;
    private String Suffix;
    /**
     * Size is text, so callers pass it already converted to a string, such as "2048", and it is
     * sent quoted.
     */
    private String Size;
    /**
     * The two contact ids start as empty strings, so they are always present in the JSON, as ""
     * when never set. Other fields left null are dropped.
     */
    private String ContactId="";
    private String ProjectContactId="";
    private String filedata;  //filedata=传输数据

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @JSONField(name = "ObjectId")
    public String getObjectId(){
        return ObjectId;
    }

    public void setObjectId(String objectId){
        ObjectId = objectId;
    }

    @JSONField(name = "Type")
    public String getType(){
        return Type;
    }

    public void setType(String type){
        Type = type;
    }

    @JSONField(name = "Source")
    public String getSource(){
        return Source;
    }

    public void setSource(String source){
        Source = source;
    }

    /**
     * With no JSONField here, fastjson names the key after the getter, giving filedata; adding an
     * annotation would rename the key that gets sent.
     */
    public String getFiledata() {
        return filedata;
    }

    public void setFiledata(String filedata) {
        this.filedata = filedata;
    }

    @JSONField(name = "Name")
    public String getName(){
        return Name;
    }

    public void setName(String name){
        Name = name;
    }

    @JSONField(name = "Suffix")
    public String getSuffix(){
        return Suffix;
    }

    public void setSuffix(String suffix){
        Suffix = suffix;
    }

    @JSONField(name = "Size")
    public String getSize(){
        return Size;
    }

    public void setSize(String size){
        Size = size;
    }

    @JSONField(name = "ContactId")
    public String getContactId(){
        return ContactId;
    }

    public void setContactId(String contactId){
        ContactId = contactId;
    }

    @JSONField(name = "ProjectContactId")
    public String getProjectContactId(){
        return ProjectContactId;
    }

    public void setProjectContactId(String projectContactId){
        ProjectContactId = projectContactId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
