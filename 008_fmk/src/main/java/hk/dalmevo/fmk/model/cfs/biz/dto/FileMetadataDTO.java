package hk.dalmevo.fmk.model.cfs.biz.dto;

import java.io.Serializable;

/**
 * One metadata entry of a file kept in the centralized file store.
 */
public class FileMetadataDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
