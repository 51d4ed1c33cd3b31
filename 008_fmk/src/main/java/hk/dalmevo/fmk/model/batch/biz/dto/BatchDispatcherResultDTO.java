package hk.dalmevo.fmk.model.batch.biz.dto;

import java.io.Serializable;

/**
 * The batch dispatcher's answer to a job start.
 */
public class BatchDispatcherResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
