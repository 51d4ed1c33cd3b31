package hk.dalmevo.fmk.batch.example;

import hk.dalmevo.fmk.batch.item.processor.AbstractItemProcessor;
import hk.dalmevo.fmk.batch.logging.FmkBatchLogger;
import hk.dalmevo.fmk.model.application.dao.entity.FmkMaintenanceNotice;

/**
 * The example job's chunk step: numbers the project's notices in the order the reader gives them
 * (step scope: the count starts again at each run).
 */
public class ExampleNoticeProcessor extends AbstractItemProcessor<FmkMaintenanceNotice, FmkMaintenanceNotice> {

    /** The logger. */
    private static final FmkBatchLogger LOGGER = new FmkBatchLogger(ExampleNoticeProcessor.class);

    /** The last order sequence given. */
    private int orderSeq;

    /**
     * Gives the notice the next order sequence.
     *
     * @param notice the notice read
     * @return the notice to write
     */
    @Override
    public FmkMaintenanceNotice process(FmkMaintenanceNotice notice) {
        notice.setOrderSeq(++orderSeq);
        LOGGER.info("Notice " + notice.getNoticeId() + " ordered " + orderSeq + ": " + notice.getNoticeDescription());
        return notice;
    }
}
