package hk.dalmevo.fmk.ejb.biz.dto;

/**
 * Base DTO for data grid rows, carrying the row selection and check box visibility flags.
 * 
 */
public class AbstractDataGridDTO extends AbstractDTO {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These are Boolean wrappers, so null means the value was never set and it is not the same as
	 * false.
	 */
	private Boolean rowSelected;
	private Boolean hideCheckBox;
    
	/**
	 * @return the rowSelected
	 */
	public Boolean getRowSelected() {
		return rowSelected;
	}

	/**
	 * @param rowSelected the rowSelected to set
	 */
	public void setRowSelected(Boolean rowSelected) {
		this.rowSelected = rowSelected;
	}

	/**
	 * @return the hideCheckBox
	 */
	public Boolean getHideCheckBox() {
		return hideCheckBox;
	}

	/**
	 * @param hideCheckBox the hideCheckBox to set
	 */
	public void setHideCheckBox(Boolean hideCheckBox) {
		this.hideCheckBox = hideCheckBox;
	}

}
