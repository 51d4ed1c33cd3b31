package hk.dalmevo.fmk.batch.example;

import hk.dalmevo.fmk.batch.core.AbstractTasklet;
import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.batch.logging.FmkBatchLogger;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.model.application.dao.entity.FmkMaintenanceNotice;

import java.util.Date;
import java.util.List;

import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * The example job's tasklet step: one maintenance notice of the batch's project, in force from
 * today, for each description the application was given.
 */
public class ExampleNoticeTasklet extends AbstractTasklet {

    /** The logger. */
    private static final FmkBatchLogger LOGGER = new FmkBatchLogger(ExampleNoticeTasklet.class);

    /** The notice DAO. */
    private ExampleNoticeDAO noticeDAO;

    /** The descriptions. */
    private List<String> descriptions;

    /**
     * Creates the notices in the step's transaction.
     *
     * @param contribution the contribution
     * @param chunkContext the chunk context
     * @return FINISHED
     */
    @Override
    public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) {
        for (String description : descriptions) {
            FmkMaintenanceNotice notice = new FmkMaintenanceNotice();
            notice.setProjectCode(BatchContext.getAppConfig().getProjectCode());
            notice.setNoticeFromDate(DateUtil.truncateTime(new Date()));
            notice.setNoticeDescription(description);
            noticeDAO.persist(notice);
            contribution.incrementWriteCount(1);
            LOGGER.info("Notice " + notice.getNoticeId() + " created: " + description);
        }
        return RepeatStatus.FINISHED;
    }

    public void setNoticeDAO(ExampleNoticeDAO noticeDAO) {
        this.noticeDAO = noticeDAO;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }
}
