/*
 * Gives a JAX-WS client for the user service in which the caller supplies the WSDL location, the
 * service name and the port name, so the class itself fixes none of them.
 */
package hk.dalmevo.fmk.model.security.biz.webservice;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "UserServiceImplService")
public class UserServiceImplService extends Service {

    public UserServiceImplService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * @return returns UserService
     */
    @WebEndpoint(name = "UserServiceImplPort")
    public UserService getUserServiceImplPort(QName UserServiceImplPortQName) {
        return super.getPort(UserServiceImplPortQName, UserService.class);
    }

}
