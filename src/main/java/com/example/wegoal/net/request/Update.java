/*
 * Holds one update entry as Strings: id, version, type, summary, creation time, picture, content,
 * subtype and flag. With no annotations, fastjson writes the keys in lower camel case from the
 * getters, such as id, version, createTime and subType.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;

public class Update {

    private String Id;
    private String Version;
    private String Type;
    private String Summary;
    private String CreateTime;
    private String Pic;
    private String Content;
    private String SubType;
    private String Flag;

    /**
     * Leaves every field null, so fastjson then writes an empty object, {}.
     */
    public Update() {
    }

    /**
     * Parameters run content, createTime, flag, id, pic, subType, summary and version, then type,
     * which is not the order the fields are declared. All are Strings, so swapped arguments still
     * compile; check each call against this list.
     */
    public Update(String content, String createTime, String flag, String id, String pic, String subType, String summary, String version,String type) {
        Content = content;
        CreateTime = createTime;
        Flag = flag;
        Id = id;
        Pic = pic;
        SubType = subType;
        Summary = summary;
        Version = version;
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getSubType() {
        return SubType;
    }

    public void setSubType(String subType) { SubType = subType; }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getType() { return Type; }

    public void setType(String type) { Type = type; }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
