/*
 * Final class with no fields or methods, so its instances carry no data.
 */
package hk.dalmevo.fmk.model.report.biz.dto;

public final class ReportRequestQueryMetaDataDTO 
{
}
