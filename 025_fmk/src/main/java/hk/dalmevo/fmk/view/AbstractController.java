/*
 * Gives JSF controllers a shared toolkit: it resolves the session user, or builds a guest when
 * anonymous access is set, and attaches a fresh ApplicationData to it; it opens PrimeFaces dialogs
 * through named managed beans; and it streams downloads and queues print jobs. Print jobs build up
 * as FilePrint entries in the "fmkFilePrintList" session list through addPrintFile. printDocument
 * then turns that list into PrintHelper JavaScript calls and empties it, so addPrintFile must come
 * before any filePrint call. Cross-function windows are cached in the session under keys built
 * from project code and function id, which getCurrentFunctionId derives from the runtime
 * controller class name.
 */
package hk.dalmevo.fmk.view;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.application.JudiciaryUploadedFile;
import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.exception.FilePrint;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.ExternalJudiciaryGroup;
import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.Base64Util;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.view.application.exception.ConfirmationDialogBean;
import hk.dalmevo.fmk.view.application.exception.ErrorDialogBean;
import hk.dalmevo.fmk.view.application.exception.InformationDialogBean;
import hk.dalmevo.fmk.view.application.exception.NotificationDialogBean;
import hk.dalmevo.fmk.view.application.exception.SecondAuthenticationDialogBean;
import hk.dalmevo.fmk.view.application.exception.WarningDialogBean;
import hk.dalmevo.fmk.view.application.exception.WarningOptionDialogBean;
import hk.dalmevo.fmk.view.application.function.ApplicationFunctionHandler;
import hk.dalmevo.fmk.view.application.function.Function;
import hk.dalmevo.fmk.view.portalevent.bean.ClientWindow;
import hk.dalmevo.fmk.view.portalevent.bean.ServerWindow;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;
import hk.dalmevo.fmk.web.security.AuthorizationProp;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.primefaces.context.RequestContext;
import org.primefaces.model.UploadedFile;

/**
 * The purpose of this class is to handle all common functions, including the
 * handling on managed bean, facade bean, and exception.
 **/
public abstract class AbstractController {
	
	
    private static final String SECOND_AUTHENTICATION_DIALOG_BEAN = "secondAuthenticationDialogBean";
	private static final FmkLogger logger = new FmkLogger(AbstractController.class);
	
    /**
     * Exposed through getUid/setUid and copied into every ApplicationData that getUser builds.
     */
    private String iid;
    
    private String classNMethodName;

    /**
     * Read as a boolean through CommonUtil.toBoolean in getUser; it decides whether a missing
     * session user becomes a guest or causes a redirect.
     */
    private String supportAnonymous;
    
    public String getUid() {
        return iid;
    }
    
    public void setUid(String value) {
        this.iid = value;
    }
    
    public boolean isPostBack() {
		return FacesContext.getCurrentInstance().isPostback();
	}

    public String getSupportAnonymous() {
        return supportAnonymous;
    }

    public void setSupportAnonymous(String supportAnonymous) {
        this.supportAnonymous = supportAnonymous;
    }
    
    /**
     * Delegates to FacesUtil, so the bean is resolved by its JSF name and typed by cls.
     */
    public <T> T getManagedBean(String beanName, Class<T> cls) {
        return FacesUtil.getManagedBean(beanName, cls);
    }
    
    /**
     * Converts the uploaded files to judiciary uploaded files.
     * 
     * @param uploadedFiles the uploaded files
     * @return the list
     * @throws IOException 
     */
    public List<JudiciaryUploadedFile> toJudiciaryUploadedFile(List<UploadedFile> uploadedFiles) throws IOException {
        // The list is created before the loop, so a null argument yields an empty list rather than
        // null.
        List<JudiciaryUploadedFile> result = new ArrayList<JudiciaryUploadedFile>();
        
        // Any exception while reading a file prints its stack trace and ends the loop; the files
        // converted before it are still returned.
        try {
            if (uploadedFiles != null) {
                for (UploadedFile uploadedFile : uploadedFiles) {
                    JudiciaryUploadedFile judiciaryUploadedFile = new JudiciaryUploadedFile();
                    
                    judiciaryUploadedFile.setFileInputStream(uploadedFile.getInputstream());
                    judiciaryUploadedFile.setFileContent(uploadedFile.getContents());
                    judiciaryUploadedFile.setFileName(uploadedFile.getFileName());
                    judiciaryUploadedFile.setFileSize(uploadedFile.getSize());
                    judiciaryUploadedFile.setFileType(uploadedFile.getContentType());
                    
                    result.add(judiciaryUploadedFile);
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        
        return result;
    }
    
    /**
     * Builds a new ApplicationData on every call, with a newly generated "controller" key. Callers
     * that call getUser several times, as containGroup does, get a separate data object each time.
     */
    public JudiciaryUser getUser() {
        JudiciaryUser judiciaryUser = SessionUtil.getJudiciaryUser();
        
        if (judiciaryUser == null) {
            
            // With anonymous support off, the user is sent to the unauthorized page, and the
            // RuntimeException stops the rest of the caller's action.
            if (CommonUtil.toBoolean(supportAnonymous) == false) {
                String errMsg = "Judiciary User is null! If this controller supports anonymous login, please configure in context-webapp.xml";
                FacesUtil.redirectToUnauthorizedPage(errMsg);
                throw new RuntimeException(errMsg);
            } else {
                // The guest object is built afresh on each call and is not put into the session
                // here. Only external properties are set, which is why getLoginName's non-"INTU"
                // branch finds "Guest" as its login name.
                judiciaryUser = new JudiciaryUser();
                judiciaryUser.setExternalUserProperty("LOGIN_NAME", "Guest");
                judiciaryUser.setExternalUserProperty("ENGLISH_GIVEN_NAME", "Guest");
                judiciaryUser.setExternalUserProperty("ORGANISATION_NAME", "External");
            }
            
        }
        
        ApplicationData data = new ApplicationData ();
        data.setUid(getUid());
        data.addKey("controller", CommonUtil.generateID());
        data.setSessionId(SessionUtil.getSessionId());
        // The log key is read straight from the HttpSession, while the event log key and PID come
        // through SessionUtil helpers.
        data.setLogKey((String) SessionUtil.getHttpSession().getAttribute("logKey"));
        data.addKey("EVENT_LOG_KEY", (String) SessionUtil.getAttribute("eventLogKey"));
        data.addKey("PID", SessionUtil.getPId());
        data.setScreenId(ViewManager.getCurrentScreenId());
        judiciaryUser.setAppData(data);
        
        return judiciaryUser;
    }
    
    public void clearValidationError(String msgBoxId) {
        FacesUtil.updateMsgBoxComponents(msgBoxId);
    }
    
    /**
     * Both key and value are upper-cased, so "status" and "STATUS" address the same entry. key or
     * value must be non-null.
     */
    public void updateStatus(String key, String value) {
        
        AuthorizationProp prop = (AuthorizationProp) SessionUtil.getAttribute("AuthorizationProp");
        if (prop == null) {
            prop = new AuthorizationProp();
        }
        prop.setValue(key.toUpperCase(), value.toUpperCase());
        
    }
    
    public void updateNotificationMessage(String messageCode, List<String> mainMsgPara, List<String> suppMsgPara) {
        NotificationDialogBean bean = getManagedBean("notificationDialogBean", NotificationDialogBean.class);
        // All notification overloads that build their own behavior use this same 150 by 380 size
        // with a single button under "button1".
        DialogBehavior dialogBehavior = new DialogBehavior(150, 380);
        dialogBehavior.putButton("button1", new ButtonBehavior("OK"));
        bean.promptMessageDialog(messageCode, mainMsgPara, suppMsgPara, "N",
                dialogBehavior);
    }
    
    public void updateNotificationMessage(String messageCode, List<String> mainMsgPara, List<String> suppMsgPara, String screenId) {
        NotificationDialogBean bean = getManagedBean("notificationDialogBean", NotificationDialogBean.class);
        DialogBehavior dialogBehavior = new DialogBehavior(150, 380);
        ButtonBehavior okBtn = new ButtonBehavior("OK");
        // The OK button is bound to the notification bean's pageForward, which receives the
        // screenId passed below, so dismissing the dialog can move to that screen.
        okBtn.setActionListener("#{notificationDialogBean.pageForward}");
        dialogBehavior.putButton("button1", okBtn);
        bean.promptMessageDialog(messageCode, mainMsgPara, suppMsgPara, "N",
                        dialogBehavior, screenId);
    }
    
    public void updateNotificationMessage(String messageCode,
			List<String> mainMsgPara, List<String> suppMsgPara,
			DialogBehavior dialogBehavior) {
    	NotificationDialogBean bean = getManagedBean("notificationDialogBean", NotificationDialogBean.class);
    	bean.promptMessageDialog(messageCode, mainMsgPara, suppMsgPara, "N", dialogBehavior);
	}
    
    
    /**
     * Wraps one value in a new mutable list, matching the List<String> parameter shape that the
     * message-dialog methods expect.
     */
    public List<String> addParameter(String parameter) {
        
        List<String> parameters = new ArrayList<String>();
        parameters.add(parameter);
        
        return parameters;
    }
    
    /**
     * cls.cast throws ClassCastException if the registered bean is not of the requested type,
     * rather than returning a wrongly typed object.
     */
    public <T> T getFacade(String beanName, Class<T> cls) {
        
        Object obj = ApplicationWebContextProvider.getBean(beanName, cls);
        T t = (T) cls.cast(obj);
        return t;
    }
    
    public String getClassNMethodName() {
        return classNMethodName;
    }
    
    public void setClassNMethodName(String classNMethodName) {
        this.classNMethodName = classNMethodName;
    }
    
    /**
     * Returns normally when no ConcurrentException is in the chain, so callers must handle the
     * original throwable themselves afterwards. Since it is thrown without a throws clause,
     * ConcurrentException is unchecked.
     */
    public void rethrowConcurrentException(Throwable aThrowable, List<String> suppMsgParameterList) {
        
        // Walks the cause chain and rethrows the innermost ConcurrentException found.
        Throwable th = aThrowable;
        ConcurrentException result = null;
        
        if (!(th instanceof ConcurrentException)) { 
            // The loop does not stop at the first match; it keeps overwriting result until
            // getCause gives null. For a chain A caused by C1 caused by C2, result ends as C2.
            while ( th != null ) {
                th = th.getCause();
                if (th instanceof ConcurrentException) {
                    result = (ConcurrentException) th;
                }
            }
        } else {
            result = (ConcurrentException) th;
        }

        if (result != null) {
            result.setSuppMsgParameterList(suppMsgParameterList);
            throw result;
        }
    }
    
    
    /**
     * Returns false for a null or empty code, for a user without groups, and for any user type
     * other than the three checked below.
     */
    public boolean containGroup(String groupCode) {

        if (!CommonUtil.isNullOrEmpty(groupCode)) {

            Object groups = getUser().getPropertyByUserType("USER_GROUPS", "USER_GROUPS");

            if (!CommonUtil.isNullOrEmpty(groups)) {

                // The element type of USER_GROUPS depends on the user type: JudiciaryGroup for
                // "INTU" and "JJOU", ExternalJudiciaryGroup for "EXTU". The cast is unchecked, so
                // a mismatched list fails only when an element is read.
                if ("INTU".equals(getUser().getUserType()) || "JJOU".equals(getUser().getUserType())) {
                    List<JudiciaryGroup> judGroups = (List<JudiciaryGroup>) groups;
                    for (JudiciaryGroup userGroup : judGroups) {
                        if (groupCode.equals(userGroup.getJudiciaryGroupProperty("GROUP_CODE"))) {
                            return true;
                        }
                    }
                }
                if ("EXTU".equals(getUser().getUserType())) {
                    List<ExternalJudiciaryGroup> extJudGroups = (List<ExternalJudiciaryGroup>) groups;
                    for (ExternalJudiciaryGroup userGroup : extJudGroups) {
                        if (groupCode.equals(userGroup.getJudiciaryGroupProperty("GROUP_CODE"))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
    * 
     * @param inputStream  the file inputstream
     * @param contentType the file content type
     * @param fileName the file name
     */
    public void fileDownload(InputStream inputStream, String contentType, String fileName) throws IOException {

            // Writes straight to the servlet response, so it must run inside a JSF request, such
            // as an action method.
            FacesContext facesContext = FacesContext.getCurrentInstance();
            HttpServletResponse response = (HttpServletResponse) facesContext.getExternalContext().getResponse();
            
    	    URI uri = null;
            try{
            	// A URI built with only a path percent-encodes characters not allowed in a path.
            	// With toASCIIString, "report 1.pdf" becomes "report%201.pdf", which keeps the
            	// Content-Disposition header within ASCII.
            	uri = new URI(null, null, fileName, null);
            }catch(Exception e){
           	 e.printStackTrace();
           }

            // reset clears any buffered output and headers already set, so the file bytes are the
            // whole body.
            response.reset();
            response.setHeader("Content-Type", contentType);
            response.setHeader("Content-Disposition", "attachment; filename=\"" + uri.toASCIIString()+ "\"");
            response.setHeader("Cache-Control", "public");
            response.setHeader("Pragma", "public");

            ServletOutputStream outputStream = response.getOutputStream();
            byte[] bytesBuffer = new byte[2048];
            int bytesRead;
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            while ((bytesRead = inputStream.read(bytesBuffer)) > 0) {
                outputStream.write(bytesBuffer, 0, bytesRead);
            }
            outputStream.flush();
            // This method closes the caller's input stream, so the stream must not be used after
            // the call.
            inputStream.close();
            outputStream.close();

            // Tells JSF the response is already written, so it skips rendering the view over the
            // file bytes.
            facesContext.responseComplete();
    }
    
    /**
     * Each clear method replaces its session list with a new empty one rather than removing the
     * attribute.
     */
    public void clearFileDownloads() {
    	SessionUtil.setAttribute("fmkFileDownloadList", new ArrayList<>());
    }
   
    public void clearFilePrints() {
    	SessionUtil.setAttribute("fmkFilePrintList", new ArrayList<FilePrint>());
    }
    
    public void clearFileViewers() {
    	SessionUtil.setAttribute("fmkFileViewerList", new ArrayList<>());
    }

    /**
     * Returns an empty string for null or empty input, so addPrintFile can queue an entry with an
     * empty payload when its stream could not be read.
     */
    public  String getBase64String(byte[] byteArray) {
    	String encodedString = "";
    	if ((byteArray != null) && (byteArray.length > 0)) {
			encodedString = Base64Util.encodeToString(byteArray);			
		} 	
    	return encodedString;
    }
    
    /**
     * Unlike getBase64String, a null input gives null, not an empty array.
     */
    public byte[] getBase64Array (String encodedText) {
    	 
    	byte[] byteArray = null;
    	if (encodedText != null) { 
    	 byteArray = Base64Util.decode(encodedText);
    	} 
    	return byteArray;
    }
    
    public void addPrintFile(InputStream inputStream, String printAlias, int printCount) {
    	
    	// A null or empty session list is replaced by a new one, so the first file starts the
    	// queue. Later calls append in call order.
    	List<FilePrint> filePrints = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
    	if (CommonUtil.isNullOrEmpty(filePrints)) {
    		filePrints = new ArrayList<FilePrint>();
    	}
    	byte[] byteArray = null;
    	// A read failure is only printed; byteArray stays null and the entry is still queued, with
    	// an empty Base64 payload.
    	try {
			byteArray = IOUtils.toByteArray(inputStream);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    	FilePrint filePrint = new FilePrint();	
    	filePrint.setBase64String(getBase64String(byteArray));
    	filePrint.setPrintAlias(printAlias);
    	filePrint.setPrintCount(printCount);
    	filePrints.add(filePrint);	 
    	SessionUtil.setAttribute("fmkFilePrintList", filePrints);
    }
   
    public void addPrintFile(byte[] byteArray, String printAlias, int printCount) {
    	
    	List<FilePrint> filePrints = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
    	if (CommonUtil.isNullOrEmpty(filePrints)) {
    		filePrints = new ArrayList<FilePrint>();
    	}
    	
    	FilePrint filePrint = new FilePrint();	
    	// This overload encodes directly, without the null and empty guard that getBase64String
    	// applies.
    	filePrint.setBase64String(Base64Util.encodeToString(byteArray));
    	filePrint.setPrintAlias(printAlias);
    	filePrint.setPrintCount(printCount);
    	filePrints.add(filePrint);	
    	
    	SessionUtil.setAttribute("fmkFilePrintList", filePrints);
    }

    /**
     * Queues the file and then prints everything queued, including files added earlier by
     * addPrintFile, one call per file.
     */
    public  void filePrint (InputStream inputStream, final String printAlias, final int printCount) {

        addPrintFile(inputStream, printAlias, printCount);
        
        printDocument(false);
    }
    
    public  void filePrint (byte[] byteArray, final String printAlias, final int printCount) {

        addPrintFile(byteArray, printAlias, printCount);
        printDocument(false);
    }
    
    /**
     * Prints files already queued through addPrintFile, one PrintHelper call each. An empty queue
     * throws instead of doing nothing.
     */
    public void filePrint() {
    	
    	List<FilePrint> filePrints = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
    	if (CommonUtil.isNullOrEmpty(filePrints)) {
    		throw new RuntimeException("No file found, Please call signature addPrintFile(InputStream inputStream, String contentType, String fileName) before call batchFileDownload");
    	}
    	
        printDocument(false);
    }
    
    /**
     * Same precondition as filePrint(), but files sharing an alias go to the client together in
     * one list call.
     */
    public void filePrintGroupByAlias() {
    	
    	List<FilePrint> filePrints = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
    	if (CommonUtil.isNullOrEmpty(filePrints)) {
    		throw new RuntimeException("No file found, Please call signature addPrintFile(InputStream inputStream, String contentType, String fileName) before call batchFileDownload");
    	}
    	
		printDocument(true);
	}

    /**
     * Each JavaScript string goes through RequestContext.execute, so the calls run on the client
     * after the current PrimeFaces request completes.
     */
    private void printDocument(boolean isPrintPerAlias) {
    	
    	// Sends PrintHelper print commands to the client for the queued files.
    	
        String jsMethodPrint = "PrintHelper.portalPrint";
        String jsMethodPrintInList = "PrintHelper.portalPrintInList";
        String jsMethodStart = "(";
        String jsMethodEnd = ")";
        String jsDelimiter = ",";
        String jsCmd = "";
        
    	List<FilePrint> filePrints = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
    	if (!CommonUtil.isNullOrEmpty(filePrints)) {
    		
    		// Grouping is used only when asked for and the queue holds more than one file; a
    		// single file always takes the per-file path. For aliases A, A, B with grouping, two
    		// calls follow: one list of two for A and one list of one for B.
    		if ((isPrintPerAlias) && (filePrints.size() != 1)) {
    			Map<String, JSONArray> printOrders = new HashMap<String, JSONArray>();

            	for (FilePrint filePrint : filePrints) {
            		JSONArray array = printOrders.get(filePrint.getPrintAlias());
            		if (array == null) {
            			array = new JSONArray();
            		}
					
	                JSONObject obj = new JSONObject();
	                obj.put("PRINT_ALIAS", filePrint.getPrintAlias());
	                obj.put("PRINT_COUNT", filePrint.getPrintCount());
	                obj.put("PRINT_PAYLOAD", filePrint.getBase64String());
	                array.add(obj);
            		printOrders.put(filePrint.getPrintAlias(), array);
            	}
            	
            	// HashMap key order is unspecified, so the order of the alias groups sent to the
            	// client can differ from the order the files were queued.
            	Set<String> keys = printOrders.keySet();
            	for (String key : keys) {
	                // jsCmd is rebuilt from scratch for each alias, so a failed group is printed
	                // and skipped without affecting the others.
	                jsCmd = jsMethodPrintInList + jsMethodStart;

	                try {
	                	JSONArray array = printOrders.get(key);
	                    jsCmd = jsCmd + array.toJSONString();
	                    jsCmd = jsCmd + jsMethodEnd;
	                    RequestContext.getCurrentInstance().execute(jsCmd);

	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
            	}
    		} else {
    			
            	for (FilePrint filePrint : filePrints) {
	                jsCmd = jsMethodPrint + jsMethodStart;
	                
	                try {
	                    // Each argument is wrapped in single quotes, so the count reaches
	                    // PrintHelper as a string here, while the grouped path sends it as a JSON
	                    // number.
	                    jsCmd = jsCmd + "'" + filePrint.getPrintAlias() + "'";
	                    jsCmd = jsCmd + jsDelimiter;
	                    jsCmd = jsCmd + "'" + filePrint.getPrintCount() + "'";
	                    jsCmd = jsCmd + jsDelimiter;
	                    jsCmd = jsCmd + "'" + filePrint.getBase64String() + "'";
	                    jsCmd = jsCmd + jsMethodEnd;
	                    RequestContext.getCurrentInstance().execute(jsCmd);

	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
            	}
            }
    		// The queue is emptied after sending, even if some execute calls failed, so the same
    		// files are not printed twice on a later call.
    		clearFilePrints();
    	} 
    }
    
    public ClientWindow getClientWindow () {
    	 try {
         	// Keyed by this controller's function id, so each function has its own client window
         	// entry in the session. Any lookup failure is printed and null is returned.
         	return (ClientWindow) SessionUtil.getAttribute("clientWindow_" + getCurrentFunctionId());
         } catch (Exception ex) {
         	ex.printStackTrace();
         	return null;
         }
    }
    
    public ServerWindow getServerWindow (String clientProjectCode, String clientFunctionId) {
    	 try {
         	// Reads the same "serverWindow_<project>_<function>" key that connect2ClientWindow
         	// writes.
         	return (ServerWindow) SessionUtil.getAttribute("serverWindow_" + clientProjectCode + "_" + clientFunctionId);
         } catch (Exception ex) {
         	ex.printStackTrace();
         	return null;
         }
    }
    
    
    public void pageForward(String screenId) {
        FacesUtil.redirectByScreenId(screenId);
    }
 
    
    /**
     * Uses the runtime subclass's simple name: for a.b.CaseController, "CaseController" is looked
     * up in ApplicationFunctionHandler to get the function id.
     */
    public String getCurrentFunctionId() {
    	List<String> names = CommonUtil.split(getClass().getName(), "."); 
    	String className = names.get(names.size() - 1);
    	Function function  = ApplicationFunctionHandler.getInstance().getApplicationFunctionByControllerName(className);
    	return function.getFunctionId();
    }
   
    /** connect to another function in new window, 1027 by 768 px are used as default parameter
     * @param clientProjectCode the project code of another function
     * @param clientFunctionId the function id of another function
     * @param clientWindowType  dialog or new window
     * @param actionListener  the actionListener passed back to this function if clientWindowType is dialog
     * @return ServerWindow
    */
    public ServerWindow connect2ClientWindow(String clientProjectCode, 
    		                                            String clientFunctionId, 
    		                                            String clientWindowType, 
    		                                            String actionListener) {
    	// The default width works out to 1027, while the height stays 768.
    	int defaultWidth = 1024 + 3;
    	int defaultHeight = 768;
    	return connect2ClientWindow(clientProjectCode, 
                                            		clientFunctionId, 
                                            		clientWindowType, 
                                            		actionListener, 
                                            		defaultWidth, 
                                            		defaultHeight);
    }
    
    public ServerWindow connect2ClientWindow(String clientProjectCode, 
    		                                            String clientFunctionId, 
    		                                            String clientWindowType, 
    		                                            String actionListener, 
    		                                            int winWidth, 
    		                                            int winHeight) {
    	String serverFunctionId = getCurrentFunctionId();
    	String serverProjectCode = AppResourceUtil.getInstance().getProjectCode();
    	// An existing session entry for this client project and function is returned as is, so a
    	// later call with another size, window type or listener does not change it.
    	ServerWindow serverWin = (ServerWindow) SessionUtil.getAttribute("serverWindow_" + clientProjectCode + "_" +  clientFunctionId);
    	
    	if (serverWin == null) {
        	// The window type this function is currently running in is read from the session under
        	// its own function id and stored in the new ServerWindow.
        	String serverWindowType = (String) SessionUtil.getAttribute("currentWindowType_" + serverFunctionId);
			serverWin = new ServerWindow (
			clientProjectCode, 
			clientFunctionId, 
			clientWindowType, 
			serverProjectCode, 
			serverFunctionId, 
			serverWindowType, 
			actionListener, 
			winWidth, 
			winHeight);
            SessionUtil.setAttribute("serverWindow_" + clientProjectCode + "_" +  clientFunctionId, serverWin);
		}
    	return serverWin;
    }
    
	/**
	 * Shows the popup with a null title; the four-argument overload does the work.
	 */
	public void showSecondAuthenticationPopup(String authenticationResponseHanlder, String closeDialoghandler, boolean isDefaultLoginNameEnabled) {
		showSecondAuthenticationPopup(null, authenticationResponseHanlder, closeDialoghandler, isDefaultLoginNameEnabled);
	}

	public void closeSecondAuthenticationPopup() {
		SecondAuthenticationDialogBean bean = FacesUtil.getManagedBean(SECOND_AUTHENTICATION_DIALOG_BEAN, SecondAuthenticationDialogBean.class);
		bean.hideDialog();
	}
	
	/**
	 * Every setting goes onto the session dialog bean before promptDialog, so the dialog opens
	 * with the title, default user name and handler strings already in place.
	 */
	public void showSecondAuthenticationPopup(Map<Locale, String> title, String authenticationResponseHanlder, String closeDialoghandler, boolean isDefaultLoginNameEnabled) {
		SecondAuthenticationDialogBean bean = FacesUtil.getManagedBean(SECOND_AUTHENTICATION_DIALOG_BEAN, SecondAuthenticationDialogBean.class);
		bean.setMessageTitle(title);
		if(isDefaultLoginNameEnabled) {
			bean.setUsername(getLoginName());
		}
		bean.setAuthenticationResponseHandler(authenticationResponseHanlder);
		bean.setCloseDialogHandler(closeDialoghandler);
		bean.promptDialog();
	}
	
	private String getLoginName() {
		String loginName = null;
		JudiciaryUser user = getUser();
		// Only "INTU" users read the internal LOGIN_NAME property; every other type, guests
		// included, reads the external one.
		if ("INTU".equals(user.getUserType())) {
			loginName = (String) getUser().getInternalUserProperty("LOGIN_NAME");
		} else {
			loginName = (String) getUser().getExternalUserProperty("LOGIN_NAME");
		}
		return loginName;
	}
	
	 protected void createConfirmationMessageBox(final String messageCode, final List<String> mainParameters, final List<String> suppParameters, final DialogBehavior behavior) {
		 getManagedBean("confirmationDialogBean", ConfirmationDialogBean.class).promptMessageDialog(messageCode, mainParameters, suppParameters, behavior);
	 }
	  
	 protected void createInformationMessageBox(final String messageCode, final List<String> mainParameters, final List<String> suppParameters, final DialogBehavior behavior) {
		 getManagedBean("informationDialogBean", InformationDialogBean.class).promptMessageDialog(messageCode, mainParameters, suppParameters, behavior);
	 }
	  
	 protected void createWarningMessageBox(final String messageCode, final List<String> mainParameters, final List<String> suppParameters, final DialogBehavior behavior) {
		 getManagedBean("warningDialogBean", WarningDialogBean.class).promptMessageDialog(messageCode, mainParameters, suppParameters, behavior);
	 }
	  
	 protected void createWarningOptionMessageBox(final String messageCode, final List<String> mainParameters, final List<String> suppParameters, final DialogBehavior behavior) {
		 getManagedBean("warningOptionDialogBean", WarningOptionDialogBean.class).promptMessageDialog(messageCode, mainParameters, suppParameters, behavior);
	 }
	  
	 /**
	  * A null behavior is replaced by a default one. initOkButton is then applied either way, so a
	  * supplied behavior object is changed in place.
	  */
	 protected void createErrorMessageBox(final String messageCode, final List<String> mainParameters, final List<String> suppParameters, final DialogBehavior suppliedBehavior) {
		 DialogBehavior behavior = suppliedBehavior;
		 
		 if (CommonUtil.isNull(suppliedBehavior)) {
			 behavior = new DialogBehavior();
		 }
		 
		 behavior.initOkButton();
		 getManagedBean("errorDialogBean", ErrorDialogBean.class).promptMessageDialog(messageCode, mainParameters, suppParameters, behavior);
	 }
	 
	 // verify the captcha input correct or not
	 public boolean verifyCaptchaInput(String captchaKeyName, String captchaValue) {
	 
		// The expected answer is stored in the session under "captchaSessionKeyName_" followed by
		// the key name. The match is exact and case-sensitive, and a missing or empty stored value
		// always fails.
		Object captchaSessionValue = (String) SessionUtil.getHttpSession().getAttribute("captchaSessionKeyName_" + captchaKeyName);
		    	
		if (CommonUtil.isNullOrEmpty(captchaSessionValue) || !captchaSessionValue.equals(captchaValue)){
			return false;
		}
		    	
		return true;
	 }
	 
	 public boolean isLegacyBrowser(String userAgent) {
		 // The whole agent must contain "; MSIE " followed by one digit from 2 to 9 and ".0".
		 // "compatible; MSIE 8.0; Windows" matches, but "MSIE 10.0" does not. userAgent must be
		 // non-null.
		 return userAgent.matches(".*; MSIE [2-9]\\.0.*"); 
	 }

}
