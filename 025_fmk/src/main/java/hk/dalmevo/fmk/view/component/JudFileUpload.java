/*
 * Handles PrimeFaces upload events by checking each file's content type, as detected by Tika,
 * against the allowed types and then appending the converted JudiciaryUploadedFile to a list kept
 * in the component's "uploadedFiles" attribute. When both the multipleSizeLimit and
 * multipleSizeLimitSetter attributes are set, each upload or removal passes the new remaining
 * megabytes to that setter expression; setting only one of the two throws a RuntimeException. The
 * getters derive remaining byte and file limits, localized labels and messages, a client-side type
 * regex and ajax update id lists from the same attributes. Timing lines go to standard output, and
 * the start time lives in a static field shared by all instances.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.application.JudiciaryUploadedFile;
import hk.dalmevo.fmk.common.constant.FileMIMETypeConstant;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.web.application.util.FileUploadUtil;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.commons.io.FilenameUtils;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.AutoDetectParser;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.Parser;
import org.apache.tika.sax.BodyContentHandler;
import org.primefaces.component.fileupload.FileUpload;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.UploadedFile;

/**
 * JudFileUpload is an extension of the PrimeFaces FileUpload that keeps the uploaded files
 * in the component attributes.
 */
@FacesComponent("judFileUpload")
public class JudFileUpload extends FileUpload implements NamingContainer {
    /**
     * Megabytes used when the singleSizeLimit or multipleSizeLimit attribute is absent; callers
     * multiply by 1024 * 1024 to get bytes.
     */
    private static final double DEFAULT_FILE_SIZE_LIMIT = 1000; // in MB
    /**
     * Default for totalFileLimit; getRemainFileLimit only subtracts from it, so it cannot
     * overflow.
     */
    private static final int DEFAULT_FILE_LIMIT = Integer.MAX_VALUE;
    
    /**
     * Static, so one value is shared by every instance; it is set on the first upload and stays
     * until logEndTime clears it.
     */
    private static String startTime;

    public void fileUploadListener(FileUploadEvent e) throws Exception {
        
        // Every upload after the first reports the same start time until logEndTime is called.
        if (startTime == null) {
            logStartTime();
        }
        System.out.println("File Upload - | START | " + SessionUtil.getSessionId() + " | " + getClientId() + " | " + startTime + " | " + e.getFile().getFileName() + " | NA" );
        

        // Logging code start
        this.logTime(" BEFORE CHECK MIME TYPE ", e.getFile().getFileName() + " | " + CommonUtil.getDisplayFileSize(e.getFile().getSize()));
        // Logging code end

        if(!validateFileMIMEType(e.getFile())) {
            // Marks the request as failed and attaches the message to the component's client id;
            // the early return keeps the file out of the list.
            FacesContext.getCurrentInstance().validationFailed();
            FacesContext.getCurrentInstance().addMessage(e.getComponent().getClientId(FacesContext.getCurrentInstance()), 
                    new FacesMessage(FacesMessage.SEVERITY_FATAL, getInvalidFileTypeMessage(), getInvalidFileTypeMessage()));
            return ;
        }

        // Logging code start
        this.logTime(" AFTER CHECK MIME TYPE ", e.getFile().getFileName() + " | " + CommonUtil.getDisplayFileSize(e.getFile().getSize()));
        // Logging code end

        List<JudiciaryUploadedFile> files = getAttributeValue("uploadedFiles", new ArrayList<JudiciaryUploadedFile>());
        if (files != null) {

            UploadedFile uploadedFile = e.getFile();
            try {
                // If conversion throws, the exception's message is shown and the file is not
                // added.
                JudiciaryUploadedFile judUploadedFile = FileUploadUtil.toJudiciaryUploadedFile(uploadedFile);
                files.add(judUploadedFile);
            }
            catch (Exception ex) {
                ex.printStackTrace();

                FacesContext.getCurrentInstance().validationFailed();
                FacesContext.getCurrentInstance().addMessage(e.getComponent().getClientId(FacesContext.getCurrentInstance()), 
                        new FacesMessage(FacesMessage.SEVERITY_FATAL, ex.getMessage(), ex.getMessage()));
                return ;
            }

            // Call ListenEM to notify remain file size
            MethodExpression listenME = getAttributeValue("multipleSizeLimitSetter", null);
            Double multipleLimit = getAttributeValue("multipleSizeLimit", null);
            if ((multipleLimit != null && listenME == null) || multipleLimit == null && listenME != null) {
                throw new RuntimeException("The property multipleSizeLimitSetter is NOT set in fileUpload Component");
            }
            try {
                if (listenME != null) {
                    Object[] parameter = new Object[1];
                    // Worked example: a limit of 10 MB and a 2,621,440-byte file (2.5 MB) pass 7.5
                    // to the setter.
                    parameter[0] = multipleLimit - (((double)e.getFile().getSize()) / 1024 / 1024);
                    listenME.invoke(FacesContext.getCurrentInstance().getELContext(), parameter);
                }
            }
            catch (Exception ex) {
                throw new RuntimeException("The property multipleSizeLimitSetter is NOT set in fileUpload Component");
            }
            
            // Storing the list again keeps a default list created above on the component.
            getAttributes().put("uploadedFiles", files);
        }
        
        // Logging code start
        this.logTime(" END ", e.getFile().getFileName() + " | NA");
        // Logging code end
    }
    
    /**
     * allowedFileTypes is a "|"-separated list of type keys; for example "pdf|docx" gives PDF and
     * DOCX, each looked up in FileMIMETypeConstant.FILE_MIME_TYPE. Tokens with no entry are
     * skipped, and detection runs again for each token that has one. An absent or empty attribute
     * accepts every file, and any exception rejects it.
     */
    private boolean validateFileMIMEType(UploadedFile file) {
        try {
            boolean isValid = false;
            String allowTypes = getAttributeValue("allowedFileTypes", null);
            if (CommonUtil.isNullOrEmpty(allowTypes)) {
                return true;
            }
            StringTokenizer st = new StringTokenizer(allowTypes, "|");
            while (st.hasMoreTokens()) {
                String fileType = st.nextToken().toUpperCase();
                List<String> allowedFileMimeTypes = FileMIMETypeConstant.FILE_MIME_TYPE.get(fileType);
                if (allowedFileMimeTypes != null) {
                    if (allowedFileMimeTypes.contains(getFileMimeType(file.getInputstream()))) {
                        return true;
                    }
                }
            }

            return isValid;
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Tika's AutoDetectParser fills the metadata's Content-Type while it parses, and parse errors
     * are only printed. The stream is closed in every case. A null result matches no allowed list.
     */
    private String getFileMimeType(InputStream inputStream) throws Exception{
        Metadata metaData = new Metadata();
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        org.apache.tika.sax.BodyContentHandler handler = new BodyContentHandler(byteArray);

        Parser parser = new AutoDetectParser();
        try {
            parser.parse(inputStream, handler, metaData, new ParseContext());
        }
        catch (Exception e) {
            // The content type detected before parsing is kept in the metadata
            e.printStackTrace();
        }
        finally {
            inputStream.close();
        }
        String mimeType = metaData.get("Content-Type");
        return mimeType;
    }

    /**
     * Removes the file by list equality and adds its size in MB back to multipleSizeLimit before
     * passing the sum to the setter, under the same both-or-neither attribute rule as uploads.
     * Nothing happens when no list has been stored yet.
     */
    public void removeFile(JudiciaryUploadedFile file) throws Exception {
        List<JudiciaryUploadedFile> files = (List<JudiciaryUploadedFile>) getAttributeValue("uploadedFiles", null);
        if (files != null) {
            files.remove(file);

            // Call ListenEM to notify remain file size
            MethodExpression listenME = getAttributeValue("multipleSizeLimitSetter", null);
            Double multipleLimit = getAttributeValue("multipleSizeLimit", null);
            if ((multipleLimit != null && listenME == null) || multipleLimit == null && listenME != null) {
                throw new RuntimeException("The property multipleSizeLimitSetter is NOT set in fileUpload Component");
            }
            try {
                if (listenME != null) {
                    Object[] parameter = new Object[1];
                    parameter[0] = multipleLimit + ((double)file.getFileSize() / 1024 / 1024);
                    listenME.invoke(FacesContext.getCurrentInstance().getELContext(), parameter);
                }
            }
            catch (Exception ex) {
                throw new RuntimeException("The property multipleSizeLimitSetter is NOT set in fileUpload Component");
            }
        }
    }
    
    /**
     * The cast is unchecked, so an attribute of another type fails with a ClassCastException where
     * the caller assigns the result. A null attribute yields defaultValue.
     */
    private <T> T getAttributeValue(String key, T defaultValue) {
        T value = (T) getAttributes().get(key);
        return (value != null) ? value : defaultValue;
    }

    /**
     * Returns the text after the last dot, for example "report.final.pdf" gives "pdf", or an empty
     * string when the name has no extension.
     */
    public String getReadableFileType(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }

    /**
     * Reports the naming-container family in place of FileUpload's own, and JSF uses the family
     * when it picks the renderer.
     */
    @Override
    public String getFamily() {
        return "javax.faces.NamingContainer";
    }
    
    /**
     * In multiple-limit mode, returns multipleSizeLimit in bytes, for example 7.5 MB gives
     * 7,864,320. Otherwise it returns singleSizeLimit in bytes minus the stored file sizes, for
     * example 5,242,880 - 1,000,000 = 4,242,880, and the result may be negative.
     */
    public long getRemainSizeLimit() {
        // If set multiple file upload size limit
        MethodExpression listenME = getAttributeValue("multipleSizeLimitSetter", null);
        if (listenME != null) {
            return Math.round(getAttributeValue("multipleSizeLimit", DEFAULT_FILE_SIZE_LIMIT) * 1024 * 1024);
        }

        // If set single file upload size
        double totalSizeLimit = getAttributeValue("singleSizeLimit", DEFAULT_FILE_SIZE_LIMIT) * 1024 * 1024;
        List<JudiciaryUploadedFile> files = getAttributeValue("uploadedFiles", null);
        if (files != null) {
            for(JudiciaryUploadedFile file : files) {
                totalSizeLimit -= file.getFileSize();
            }
        }
        return Math.round(totalSizeLimit);
    }
    
    /**
     * Worked example: with a limit of 3 and one stored file, 3 - 1 - 1 = 1.
     */
    public long getRemainFileLimit() {
        int totalFileLimit = getAttributeValue("totalFileLimit", DEFAULT_FILE_LIMIT);
        List<JudiciaryUploadedFile> files = getAttributeValue("uploadedFiles", null);
        if (files != null) {
            totalFileLimit -= files.size();
        }

        return totalFileLimit - 1; // Minus 1 for potential next uploaded file
    }
    
    
    
    /* Label for Button and Message */
    private String getResourceBundleMessage(String key) {
        // Falls back to the "fmk" bundle when no bundle name is set, and a missing key yields an
        // empty string.
        String resourceBundleName = (String) getAttributeValue("resourceBundleName", null);
        if (CommonUtil.isNullOrEmpty(resourceBundleName)) {
            return CommonUtil.convertNullToEmpty(FacesUtil.getResourceBundleString("fmk", key));
        }
        return CommonUtil.convertNullToEmpty(FacesUtil.getResourceBundleString(resourceBundleName, key));
    }
    private String getResourceBundleMessageWithParam(String key, Object... param) {
        String resourceBundleName = (String) getAttributeValue("resourceBundleName", null);
        if (CommonUtil.isNullOrEmpty(resourceBundleName)) {
            return CommonUtil.convertNullToEmpty(FacesUtil.getResourceBundleString("fmk", key, param));
        }
        return CommonUtil.convertNullToEmpty(FacesUtil.getResourceBundleString(resourceBundleName, key, param));
    }
    public String getButtonLabel() {
        return getResourceBundleMessage("btn.fileUpload.browseFile");
    }
    public String getRemoveButtonLabel() {
        return getResourceBundleMessage("btn.fileUpload.removeFile");
    }
    public String getExceedSizeLimitMessage() {
        // With a custom bundle, the message takes no size parameter. Otherwise, in multiple-limit
        // mode, the shown size is the stored bytes plus the remaining limit, which is the original
        // total: 2.5 MB uploaded plus 7.5 MB remaining shows 10 MB.
        String resourceBundleName = (String) getAttributeValue("resourceBundleName", null);
        if (CommonUtil.isNullOrEmpty(resourceBundleName)) {
            // If set multiple file upload size limit
            MethodExpression listenME = getAttributeValue("multipleSizeLimitSetter", null);
            Double multipleLimit = getAttributeValue("multipleSizeLimit", null);
            if (listenME != null) {
                List<JudiciaryUploadedFile> files = getAttributeValue("uploadedFiles", null);
                if (files != null && files.size() > 0) {
                    long uploadedSize = 0;
                    for (JudiciaryUploadedFile file : files) {
                        uploadedSize += file.getFileSize();
                    }
                    return FacesUtil.getResourceBundleString("fmk", "error.fileUpload.invalidFileSize.msg", CommonUtil.getDisplayFileSize(uploadedSize + Math.round((multipleLimit * 1024 * 1024))));
                }
                return FacesUtil.getResourceBundleString("fmk", "error.fileUpload.invalidFileSize.msg", CommonUtil.getDisplayFileSize(Math.round((multipleLimit * 1024 * 1024))));
            }

            // If set single file upload size
            double totalSizeLimit = getAttributeValue("singleSizeLimit", DEFAULT_FILE_SIZE_LIMIT);
            return FacesUtil.getResourceBundleString("fmk", "error.fileUpload.invalidFileSize.msg", CommonUtil.getDisplayFileSize(Math.round(totalSizeLimit * 1024 * 1024)));
        }
        
        return FacesUtil.getResourceBundleString(resourceBundleName, "error.fileUpload.invalidFileSize.msg");
    }
    public String getInvalidFileTypeMessage() {
        return getResourceBundleMessage("error.fileUpload.invalidFileType.msg");
    }
    public String getExceedNumberOfFileLimitMessage() {
        // The limit itself is passed as the message parameter.
        int totalFileLimit = getAttributeValue("totalFileLimit", DEFAULT_FILE_LIMIT);
        return getResourceBundleMessageWithParam("error.fileUpload.invalidNumberOfFiles.msg", totalFileLimit);
    }
    
    
    
    /* Others general properties */
    public String getTypes() {
        // For "pdf|docx" this gives /(\.|\/)(pdf|docx)$/, which matches names ending ".pdf" or
        // types ending "/pdf"; the default ".*" matches any ending. Unlike the server check, this
        // pattern is case-sensitive.
        String types = "/(\\.|\\/)(" + getAttributeValue("allowedFileTypes", ".*") + ")$/";
        return types;
    }
    public String getDocNameHeader() {
        return getResourceBundleMessage("label.fileupload.table.header.documentName");
    }
    public String getDocTypeHeader() {
        return getResourceBundleMessage("label.fileupload.table.header.documentType");
    }
    public String getDocSizeHeader() {
        // The header text carries the total size of all stored files.
        long totalUploadedSize = 0;
        List<JudiciaryUploadedFile> files = getAttributeValue("uploadedFiles", null);
        if (files != null) {
            for (JudiciaryUploadedFile file : files) {
                totalUploadedSize += file.getFileSize();
            }
        }
       return getResourceBundleMessageWithParam("label.fileupload.table.header.documentSize", CommonUtil.getDisplayFileSize(totalUploadedSize));
    }
    public String getNoUploadedFileMessage() {
        return getResourceBundleMessage("label.fileupload.table.noUploadedFile.msg");
    }
    
    
    
    /* Ajax Update properties */
    public String getFileUploadUpdate() {
        // Builds a comma-separated ajax update list: the file table, @this and the error area,
        // each prefixed with the resolved client id.
        StringBuffer sb = new StringBuffer();
        
        // Add contentTable id and error id
        UIComponent component = FacesUtil.findComponentById(getClientId());
        if (component != null) {
            sb.append(":" + component.getClientId() + ":" + getId() + "_upFiles,@this,");
            sb.append(":" + component.getClientId() + ":" + getId() + "_fileUpload_error");
        }
        
        // Add all fileUpload id within the view with dynamic size limit
        if (getAttributeValue("multipleSizeLimit", null) != null) {
            UIComponent root = FacesContext.getCurrentInstance().getViewRoot();
            List<UIComponent> result = new ArrayList<UIComponent>();
            FacesUtil.findAllComponent(root.getChildren(), result);
            for (UIComponent child : result) {
                if (child instanceof FileUpload) {
                    component = FacesUtil.findComponentById(child.getClientId());
                    if (component != null) {
                        sb.append("," + ":" + component.getClientId() + ":" + component.getId() + "_fileUpload");
                    }
                }
            }
        }

        // Input extra components
        String inputUpdate = (String) getAttributeValue("update", null);
        if (!CommonUtil.isNullOrEmpty(inputUpdate)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(inputUpdate);
        }
        return sb.toString();
    }
    public String getRemoveButtonUpdate() {
        // Same as getFileUploadUpdate but targets the table and the upload itself, with no @this,
        // no error area and no caller update.
        StringBuffer sb = new StringBuffer();

        // Add contentTable id
        UIComponent component = FacesUtil.findComponentById(getClientId());
        if (component != null) {
            sb.append(":" + component.getClientId() + ":" + getId() + "_upFiles");
            sb.append(",:" + component.getClientId() + ":" + getId() + "_fileUpload");
        }
        
        // Add all fileUpload id within the view with dynamic size limit
        if (getAttributeValue("multipleSizeLimit", null) != null) {
            UIComponent root = FacesContext.getCurrentInstance().getViewRoot();
            List<UIComponent> result = new ArrayList<UIComponent>();
            FacesUtil.findAllComponent(root.getChildren(), result);
            for (UIComponent child : result) {
                if (child instanceof FileUpload) {
                    component = FacesUtil.findComponentById(child.getClientId());
                    if (component != null) {
                        sb.append("," + ":" + component.getClientId() + ":" + component.getId() + "_fileUpload");
                    }
                }
            }
        }
        
        return sb.toString();
    }
    
    public String getDisplayFileSize(long bytes) {
        return CommonUtil.getDisplayFileSize(bytes);
    }

    /**
     * Prints one line with the moment, session id, client id, the current time with microsecond
     * digits, and the given detail.
     */
    private void logTime(String moment, String optionalParameter) {
        // Logging code start
        Calendar currentTime = Calendar.getInstance();
        System.out.println("File Upload - | " + moment + " | " + SessionUtil.getSessionId() + " | " + getClientId() + " | " + DateUtil.dateToString(currentTime.getTime(), "dd/MM/yyyy HH:mm:ss.SSSSSS") + " | " + optionalParameter);
        // Logging code end
    }
    /**
     * Public so a page can reset the shared start time; logEndTime clears it so the next upload
     * records a new start.
     */
    public void logStartTime() {
        startTime = DateUtil.dateToString(Calendar.getInstance().getTime(), "dd/MM/yyyy HH:mm:ss.SSSSSS");
    }
    public void logEndTime() {
        startTime = null;
    }

}
