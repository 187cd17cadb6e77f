/*
 * Holds a version entry's version, content and creation time; toString() serializes them with
 * fastjson.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;

public class Hostory {
    private String Version;
    private String Content;
    private String CreateTime;

    /**
     * With no JSONField names here, fastjson takes keys from the getters (content, createTime,
     * version) rather than the capitalized field names.
     */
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

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
