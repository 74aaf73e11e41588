/*
 * One row of birth_table: its id, a name ("myself" for the user's own entry) and the birth date
 * as yyyy-MM-dd. It is also posted through EventBus when an entry is created.
 */
package com.belbera.telling.entity;

public class BirthBean {

    private int _id;
    private String name;
    private String birth_day;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }
}
