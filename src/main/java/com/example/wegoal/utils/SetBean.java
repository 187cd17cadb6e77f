package com.example.wegoal.utils;

/**
 * Pairs an id with a local id and an optional time, all stored as boxed Long values so that any of
 * them can be null. The two-argument constructor leaves time null.
 */
public class SetBean {
    private Long id;
    private Long idlocal;
    private Long time;

    public SetBean(Long id, Long idlocal, Long time) {
        this.id = id;
        this.idlocal = idlocal;
        this.time = time;
    }

    public SetBean(Long id, Long idlocal) {
        this.id = id;
        this.idlocal = idlocal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdlocal() {
        return idlocal;
    }

    public void setIdlocal(Long idlocal) {
        this.idlocal = idlocal;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Null fields print as "null", for example "SetBean{id=1, idlocal=2, time=null}".
     */
    @Override
    public String toString() {
        return "SetBean{" +
                "id=" + id +
                ", idlocal=" + idlocal +
                ", time=" + time +
                '}';
    }
}
