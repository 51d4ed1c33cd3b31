/*
 * Gives subclasses a Date version field with a plain getter and setter.
 */
package hk.dalmevo.fmk.view.vo;

import java.util.Date;

public abstract class AbstractVO {
    private Date version;


    public Date getVersion() {
        return version;
    }


    public void setVersion(Date version) {
        this.version = version;
    }


}
