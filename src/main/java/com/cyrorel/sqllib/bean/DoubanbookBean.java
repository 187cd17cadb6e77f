/*
 * Carries one book record as a mutable bean: a Long Id and twenty-one String fields, each read and
 * written through its own getter and setter. toString renders the bean as JSON through fastjson.
 * Every String field starts as "" and Id starts null, so a bean built with the no-argument
 * constructor has no Id key in its JSON until setId is called. Four getters carry @JSONField so
 * their JSON keys keep the capitalised spellings "Id", "ISBN", "Op" and "UserId". The others take
 * the key fastjson derives from the getter name, which for these lower-case fields matches the
 * field name.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class DoubanbookBean {
    /**
     * Defaulting to "" rather than null means fastjson, which drops null values by default, still
     * writes these keys for a bean made with the no-argument constructor.
     */
    private String sourceid = "";
    /**
     * Id alone has no initializer; as a null Long it is left out of toString output until set.
     */
    private Long Id;
    private String type = "";
    private String title = "";
    private String title_org = "";
    private String author = "";
    private String author_trans = "";
    private String summary = "";
    private String page = "";
    private String publish = "";
    private String publish_time = "";
    private String rank = "";
    private String price = "";
    private String ISBN = "";
    private String pic = "";
    private String link = "";
    private String readtime_avg = "";
    private String read_num = "";
    private String reading_num = "";
    private String createtime = "";
    private String Op = "";
    private String UserId = "";

    /**
     * Leaves every field at its declared default, to be filled through the setters.
     */
    public DoubanbookBean(){};

    /**
     * Parameters run Id first and then the String fields in declaration order. Since all but Id
     * are Strings, swapping two arguments compiles silently. A null argument replaces the ""
     * default and drops that key from the JSON.
     */
    public DoubanbookBean(Long Id, String sourceid, String type, String title, String title_org, String author, String author_trans, String summary, String page,
                          String publish, String publish_time, String rank, String price, String ISBN, String pic, String link, String readtime_avg, String read_num,
                          String reading_num, String createtime, String Op, String UserId) {
        this.Id = Id;
        this.sourceid = sourceid;
        this.type = type;
        this.title = title;
        this.title_org = title_org;
        this.author = author;
        this.author_trans = author_trans;
        this.summary = summary;
        this.page = page;
        this.publish = publish;
        this.publish_time = publish_time;
        this.rank = rank;
        this.price = price;
        this.ISBN = ISBN;
        this.pic = pic;
        this.link = link;
        this.readtime_avg = readtime_avg;
        this.read_num = read_num;
        this.reading_num = reading_num;
        this.createtime = createtime;
        this.Op = Op;
        this.UserId = UserId;
    }

    /**
     * Pins the key to "Id"; without it fastjson would name the property "id" after the getter.
     */
    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_org() {
        return title_org;
    }

    public void setTitle_org(String title_org) {
        this.title_org = title_org;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor_trans() {
        return author_trans;
    }

    public void setAuthor_trans(String author_trans) {
        this.author_trans = author_trans;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Keeps the all-capitals key "ISBN" instead of the name fastjson would build from getISBN.
     */
    @JSONField(name = "ISBN")
    public String getISBN() {
        return ISBN;
    }

    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getReadtime_avg() {
        return readtime_avg;
    }

    public void setReadtime_avg(String readtime_avg) {
        this.readtime_avg = readtime_avg;
    }

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public String getReading_num() {
        return reading_num;
    }

    public void setReading_num(String reading_num) {
        this.reading_num = reading_num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Pins "Op", a field that starts with a capital letter, unlike the lower-case keys above.
     */
    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String Op) {
        this.Op = Op;
    }

    /**
     * Same pinning for "UserId".
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * Serializes through the getters, so the output uses the key names above and omits any field
     * that is null.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
