package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.List;

/**
 * Notification Recipients DTO class
 */
public final class NotifListRecipGroupDTO {
    /**
     * Group code and the login ids listed under it travel together. The list is stored by
     * reference and may be null.
     */
    private String recipGroupCd;
    private List<String> recipUserLoginId;

    /**
     * get recipients login id
     * @return
     */
    public List<String> getRecipUserLoginId() {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return recipUserLoginId;
    }
    /**
     * set recipients login id
     * @param recipUserLoginId
     */
    public void setRecipUserLoginId(List<String> recipUserLoginId) {
        this.recipUserLoginId = recipUserLoginId;
    }
    /**
     * get recipients' group code
     * @return
     */
    public String getRecipGroupCd() {
        return recipGroupCd;
    }
    /**
     * set recipients' group code
     * @param recipGroupCd
     */
    public void setRecipGroupCd(String recipGroupCd) {
        this.recipGroupCd = recipGroupCd;
    }
}
