/*
 * Empty interface with no methods, so a class can implement it without adding any behaviour.
 */
package hk.dalmevo.fmk.model.report.biz.dto;

public interface ReportRequestData {
}
