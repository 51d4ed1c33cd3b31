package hk.dalmevo.fmk.common.application;

import java.io.Serializable;

/**
 * A module of the Flex client, as the web context's list "flexModules" holds them.
 */
public class AppModuleBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
