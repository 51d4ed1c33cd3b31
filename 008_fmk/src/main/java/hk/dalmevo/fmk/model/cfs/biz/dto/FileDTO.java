package hk.dalmevo.fmk.model.cfs.biz.dto;

import java.io.Serializable;

/**
 * A file sent to or read from the file store.
 */
public class FileDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
