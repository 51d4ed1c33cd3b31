package hk.dalmevo.fmk.batch.example;

import hk.dalmevo.fmk.batch.dao.AbstractFmkJpaBatchDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkMaintenanceNotice;

/**
 * The example job's DAO: maintenance notices written through the batch's persistence unit.
 */
public class ExampleNoticeDAO extends AbstractFmkJpaBatchDAO<FmkMaintenanceNotice> {

}
