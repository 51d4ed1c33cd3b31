package hk.dalmevo.fmk.model.cfs.biz.dto;

import java.io.Serializable;

/**
 * A miscellaneous file the file store finds by metadata.
 */
public class MiscFileDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
