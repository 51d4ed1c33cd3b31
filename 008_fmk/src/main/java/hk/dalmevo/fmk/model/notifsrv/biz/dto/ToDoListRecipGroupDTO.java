/*
 * Pairs a recipient group code with the login ids of the users in that group, for to-do list
 * recipients; it is a plain holder with no checks.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.List;

public final class ToDoListRecipGroupDTO {
    private String recipGroupCd;
    /**
     * The stored list is the caller's own, so later changes to it show through this object.
     */
    private List<String> recipUserLoginId;

    public String getRecipGroupCd() {
        return recipGroupCd;
    }

    public void setRecipGroupCd(String recipGroupCd) {
        this.recipGroupCd = recipGroupCd;
    }

    public List<String> getRecipUserLoginId() {
        return recipUserLoginId;
    }

    public void setRecipUserLoginId(List<String> recipUserLoginId) {
        this.recipUserLoginId = recipUserLoginId;
    }
}
