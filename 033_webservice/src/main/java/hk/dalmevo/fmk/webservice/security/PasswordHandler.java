/*
 * Supplies the expected password for WS-Security UsernameToken checks: the configured token is
 * decrypted and split on "." into a username and a password, and the password is handed back to
 * WSS4J only when the incoming identifier matches that username.
 */
package hk.dalmevo.fmk.webservice.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;

import java.io.IOException;
import java.util.List;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.wss4j.common.ext.WSPasswordCallback;

public class PasswordHandler implements CallbackHandler {

    @Override
    public void handle(Callback[] callbacks) throws IOException,
                                                    UnsupportedCallbackException {
        WSPasswordCallback callback = (WSPasswordCallback) callbacks[0];
        String encrytedToken = AppResourceUtil.getInstance().getAppConfigData().getValue("WEBSERVICE.SECURITY.TOKEN");
        String token = CryptoUtil.decrypt(encrytedToken);
        List<String> tokenValues = CommonUtil.split(token, ".");
        String userName = tokenValues.get(0);
        String passwd = tokenValues.get(1);
        String id = callback.getIdentifier();
        
        // With no match the password stays unset, so WSS4J cannot verify the token and rejects the
        // request.
        if(id.equals(userName)){
            callback.setPassword(passwd);
        }
        
    }
}
