package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.fmkmenu.MenuService;
import hk.dalmevo.fmk.model.menu.biz.dto.MenuItemDTO;
import hk.dalmevo.fmk.model.menu.webservice.dto.GetMenuRequestMsgDTO;
import hk.dalmevo.fmk.model.menu.webservice.dto.GetMenuResponseMsgDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the central menu service (MNUWS, certificate token): the menu groups of each
 * project (seed/menus.tsv rows without a functionCode) holding the functions the user's groups
 * are granted by the security stand-in; a group left empty is not shown.
 */
public class MenuStub implements MenuService {

	private final SecurityStub security;

	public MenuStub(SecurityStub security) {
		this.security = security;
	}

	@Override
	public GetMenuResponseMsgDTO getMenuItemsByProjectCodeList(GetMenuRequestMsgDTO requestDTO) {
		JudiciaryUser user = (JudiciaryUser) CommonUtil.toXMLObject(requestDTO.getJudiciaryUser());
		List<MenuItemDTO> groups = new ArrayList<MenuItemDTO>();
		for (String projectCode : requestDTO.getProjectCodeList()) {
			List<FmkIntlFuncDTO> functions = security.functions((String) user.getInternalUserProperty("LOGIN_NAME"), projectCode);
			for (Map<String, String> row : ProjectConfigStub.forProject("menus", projectCode)) {
				if (row.get("functionCode").isEmpty()) {
					MenuItemDTO group = Seed.toBean(row, MenuItemDTO.class);
					group.setType(MenuItemDTO.TYPE_MENU_GROUP);
					group.setChildren(new ArrayList<MenuItemDTO>());
					groups.add(group);
				} else {
					for (FmkIntlFuncDTO function : functions) {
						if (function.getFunctionCode().equals(row.get("functionCode")) && !groups.isEmpty()) {
							MenuItemDTO item = Seed.toBean(row, MenuItemDTO.class);
							item.setType(MenuItemDTO.TYPE_FUNCTION);
							item.setFunction(function);
							groups.get(groups.size() - 1).getChildren().add(item);
						}
					}
				}
			}
		}
		List<MenuItemDTO> menu = new ArrayList<MenuItemDTO>();
		for (MenuItemDTO group : groups) {
			if (!group.getChildren().isEmpty()) {
				menu.add(group);
			}
		}
		GetMenuResponseMsgDTO response = new GetMenuResponseMsgDTO();
		response.setMenuItems(menu);
		return response;
	}
}
