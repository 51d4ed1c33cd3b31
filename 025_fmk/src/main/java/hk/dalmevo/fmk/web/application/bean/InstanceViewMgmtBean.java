/*
 * Per-view JSF bean that holds the instance id. QueryParameterHelper.getInstanceId reads it first
 * and fills it once it finds the id.
 */
package hk.dalmevo.fmk.web.application.bean;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean(name="instanceViewMgmtBean")
@ViewScoped
public class InstanceViewMgmtBean implements Serializable {

    private static final long serialVersionUID = 237310449726809157L;
    private String iid = null;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }
}
