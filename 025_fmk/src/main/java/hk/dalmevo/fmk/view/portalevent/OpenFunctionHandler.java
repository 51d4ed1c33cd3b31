/*
 * Keeps a process-wide registry of opened windows keyed by a generated uuid and hands out
 * ServerWindow descriptors for them. connect either reuses the server window of a stored popup
 * entry with the same project code and function id, or builds a new one. A new one is tagged with
 * the uuid and stored with the calling class and callback name. The uuid lookups and
 * afterClientWindowClosed then read and prune that same map.
 */
package hk.dalmevo.fmk.view.portalevent;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.portalevent.bean.ClientWindow;
import hk.dalmevo.fmk.view.portalevent.bean.ClientWindowVO;
import hk.dalmevo.fmk.view.portalevent.bean.ServerWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OpenFunctionHandler {

    public static final String POPUP = "POPUP";
    public static final String TAB = "TAB";

    /**
     * Every read and write of this plain HashMap happens inside a synchronized method of the
     * single instance.
     */
    private Map<String, ClientWindowVO> clientWinMap = new HashMap<>();

    private static OpenFunctionHandler instance = null;

    private OpenFunctionHandler() {
    }

    public static synchronized OpenFunctionHandler getInstance() {
        if(instance == null) {
            instance = new OpenFunctionHandler();
        }
        return instance;
    }

    /**
     * Builds a client window description without touching the registry, using the local project
     * code from AppResourceUtil and attaching the given uuid as the fmkUuid attribute.
     */
    public ClientWindow initClientWindow(String uuid, String serverProjCd,
            String serverPresentType, String serverFid, Map<String, Object> serverAttributes,
            String clientPresentType, String clientFid, String actionCd) {

        ClientWindow clientWin = new ClientWindow(serverFid, serverProjCd, serverPresentType, clientFid, clientPresentType, AppResourceUtil.getInstance().getProjectCode(), actionCd, serverAttributes);
        clientWin.setAttribute("fmkUuid", uuid);
        return clientWin;
    }

    public ServerWindow connect(String projCd, String presentType, String fid, String callBackName) {
        return connect(projCd, presentType, fid, callBackName, 1024, 768);
    }

    public synchronized ServerWindow connect(String projCd, String presentType, String fid, String callBackName, int winWidth, int winHeight) {
        ServerWindow serverWin = null;
        if(!CommonUtil.isNullOrEmpty(clientWinMap)) {
            Set<String> keys = clientWinMap.keySet();
            for(String key: keys) {
                ClientWindowVO clientWinVO = clientWinMap.get(key);
                // Only a stored POPUP entry is reused, whatever presentType was requested; a TAB
                // entry for the same project and function id leads to a new window.
                if(projCd.equals(clientWinVO.getProjCd()) && fid.equals(clientWinVO.getFid()) && POPUP.equals(clientWinVO.getPresentType())) {
                    serverWin = clientWinVO.getServerWin();
                    break;
                }
            }
        }
        if(serverWin == null) {
            // The key is the function id with a generated ID appended, e.g. fid F01 and ID X give
            // F01X.
            String uuid = fid + CommonUtil.generateID();
            serverWin = new ServerWindow(projCd, fid, presentType, AppResourceUtil.getInstance().getProjectCode(), null, null, callBackName, winWidth, winHeight);
            serverWin.setAttribute("fmkUuid", uuid);

            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // Frame 0 is getStackTrace and frame 1 is this method; if the four-argument overload
            // made the call, frame 2 is that overload and the real caller is at 3, otherwise it is
            // at 2.
            int callerIdx = OpenFunctionHandler.class.getName().equals(stack[2].getClassName()) ? 3 : 2;
            String callerClassName = stack[callerIdx].getClassName();
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>> callback: "  + callerClassName + "." + callBackName + "()");
            // Stored so getCallBackClassName and getCallBackName can later name the method to call
            // back for this uuid.
            ClientWindowVO clientWinVO = new ClientWindowVO(uuid, projCd, presentType, fid, callerClassName, callBackName, serverWin);
            clientWinMap.put(uuid, clientWinVO);
        }

        return serverWin;
    }

    public synchronized ClientWindowVO getClientWindowVO(String uuid) {
        return clientWinMap.get(uuid);
    }

    public synchronized String getClientWindowPresentType(String uuid) {
        ClientWindowVO vo = clientWinMap.get(uuid);
        if(vo != null) {
            return vo.getPresentType();
        }
        return null;
    }

    public synchronized String getCallBackName(String uuid) {
        ClientWindowVO vo = clientWinMap.get(uuid);
        if(vo != null) {
            return vo.getCallBackName();
        }
        return null;
    }

    public synchronized String getCallBackClassName(String uuid) {
        ClientWindowVO vo = clientWinMap.get(uuid);
        if(vo != null) {
            return vo.getCallBackClassName();
        }
        return null;
    }

    /**
     * Unlike connect, presentType is compared with the given value rather than fixed to POPUP, and
     * all three fields must match.
     */
    public synchronized boolean isClientWindowExist(String projCd, String presentType, String fid) {

        boolean exist = false;
        Set<String> keys = clientWinMap.keySet();
        for(String key: keys) {
            ClientWindowVO vo = clientWinMap.get(key);
            if(vo.getProjCd().equals(projCd) && vo.getPresentType().equals(presentType) && vo.getFid().equals(fid)) {
                exist = true;
            }
        }

        return exist;
    }

    public synchronized void afterClientWindowClosed(String projCd, String presentType, String fid) {
        Set<String> keys = clientWinMap.keySet();
        // Removing through the key-set iterator lets entries go mid-loop; calling
        // clientWinMap.remove inside the loop would make the iterator throw
        // ConcurrentModificationException. Every matching entry is removed, not just the first.
        Iterator<String> iterator = keys.iterator();
        while(iterator.hasNext()) {
            String key = iterator.next();
            ClientWindowVO vo = clientWinMap.get(key);
            if(vo.getProjCd().equals(projCd) && vo.getPresentType().equals(presentType) && vo.getFid().equals(fid)) {
                iterator.remove();
            }
        }
    }

    public void openLocalFunctionWithParameter(String fid, ClientWindow clientWin) {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>> In OpenFunctionHandler.openLocalFunctionWithParameter() ...");
    }

    public void initFunctionConfigComplete(String eventCd) {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>> In OpenFunctionHandler.initFunctionConfigComplete() ...");
    }
}
