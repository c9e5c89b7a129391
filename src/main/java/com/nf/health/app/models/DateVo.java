/*
 * Pairs one package-local Calendar with a list of Season entries as a single serializable value.
 * It is built through either constructor or through the setters.
 */
package com.nf.health.app.models;

import java.io.Serializable;
import java.util.List;

public class DateVo implements Serializable {
    /**
     * The id is fixed at 1, so adding fields does not change it, unlike classes here that declare
     * none.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This Calendar is the class in this package, not java.util.Calendar, because this file
     * imports no other Calendar.
     */
    private Calendar ccalendar;
    private List<Season> list;

    public Calendar getCcalendar() {
        return ccalendar;
    }

    public void setCcalendar(Calendar ccalendar) {
        this.ccalendar = ccalendar;
    }

    public List<Season> getList() {
        return list;
    }

    public void setList(List<Season> list) {
        this.list = list;
    }

    public DateVo(Calendar ccalendar, List<Season> list) {
        this.ccalendar = ccalendar;
        this.list = list;
    }

    public DateVo() {
    }

    @Override
    public String toString() {
        // The Calendar part prints in Object's default form, because the package Calendar does not
        // override toString.
        return "DateVo [ccalendar=" + ccalendar + ", list=" + list + "]";
    }

}
