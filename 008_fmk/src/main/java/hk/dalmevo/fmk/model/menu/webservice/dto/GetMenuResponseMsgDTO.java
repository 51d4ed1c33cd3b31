package hk.dalmevo.fmk.model.menu.webservice.dto;

import hk.dalmevo.fmk.model.menu.biz.dto.MenuItemDTO;
import java.io.Serializable;
import java.util.List;

/**
 * The menu service's answer: the menu items of the user.
 */
public class GetMenuResponseMsgDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MenuItemDTO> menuItems;

	public List<MenuItemDTO> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(List<MenuItemDTO> menuItems) {
		this.menuItems = menuItems;
	}
}
