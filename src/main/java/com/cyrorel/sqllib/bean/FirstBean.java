/*
 * Holds a single nullable Long Id, set through the constructor or setId; the no-argument
 * constructor leaves it null.
 */
package com.cyrorel.sqllib.bean;

public class FirstBean {
    private Long Id;

    public FirstBean(Long Id){
        this.Id = Id;
    }
    public FirstBean(){};

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }
}
