/*
 * Turns report DTOs into a DOM tree and an XML string. parseBrsDataDtoToXML puts the path DTO's
 * fields and a Content section under a Report root. mergeParameterDtoToDataXML later adds a
 * Parameter section under that same root and serializes the result. Both first build an
 * intermediate tree of ReportDataDetailBean nodes (tag name, optional text value, attributes and
 * children) from the DTOs through convertDTOtoDTOList. That method walks lists, parameter maps and
 * declared fields by reflection, and parseReportDataDTO then turns the tree into DOM elements by
 * recursion. The merge appends to the document's first child, so it expects a document whose root
 * is the Report element the first method builds.
 */
package hk.dalmevo.fmk.common.util;

import hk.dalmevo.fmk.common.bean.ReportDataBean;
import hk.dalmevo.fmk.common.bean.ReportDataDetailBean;
import hk.dalmevo.fmk.common.bean.TagAttributeBean;
import hk.dalmevo.fmk.model.report.biz.dto.ReportRequestData;
import hk.dalmevo.fmk.model.report.biz.dto.ReportRequestDataParameterDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Report Utilities: converts report DTOs into XML documents and holds report related codes.
 */
public final class ReportUtil {
    /**
     * Tag names of the intermediate tree: Report is the root, Content wraps the detail DTO, Data
     * wraps each element of a top-level list and Parameter wraps the parameter map.
     */
    private static final String REPORT_CONTENT = "Content";
    private static final String REPORT = "Report";
    private static final String REPORT_DATA = "Data";
    private static final String REPORT_PARAMETER = "Parameter";
    /**
     * Format used for every Date value turned into tag text, whether it comes from a map entry or
     * from a DTO field.
     */
    public static final String REPORT_DATE_TIME_PATTERN = "dd/MM/yyyy HH:mm:ss";

    /**
     * Returns a new Document whose root is Report, holding the path DTO's fields as direct
     * children followed by a Content element with the detail DTO; returns null, after printing the
     * stack trace, when building fails.
     */
    public static Document parseBrsDataDtoToXML(Object reportPathDto, Object detailDto) {
        Document doc = null;
        ReportDataBean dto = ReportUtil.parseDtoToReportDataBean(reportPathDto, detailDto);
        Document result = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();
            // The bean list holds exactly one node, the Report root, so get(0) is that root; a
            // null parent makes parseReportDataDTO return the root element itself, ready to be the
            // document element.
            Element element = ReportUtil.parseReportDataDTO(doc, null, dto.getReportDataDetailBean().get(0));
            doc.appendChild(element);
            result = doc;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Adds the parameter map as a Parameter element under dataDoc's root and returns all of
     * dataDoc serialized; dataDoc is changed in place, and null is returned on any failure.
     */
    public static String mergeParameterDtoToDataXML(ReportRequestDataParameterDTO dataParameter, Document dataDoc) {
        Document doc = null;
        ReportDataBean dto = ReportUtil.parseDtoToReportParameterBean(dataParameter);
        String result = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();
            // Skips the Report wrapper: its children list holds the Parameter node only when
            // dataParameter was non-null, so a null parameter leaves dataDoc unchanged and it is
            // still serialized.
            List<ReportDataDetailBean> reportDataDetailBeans = dto.getReportDataDetailBean().get(0).getReportDataDetailBean(); 
            if (!CommonUtil.isNullOrEmpty(reportDataDetailBeans)) {
                Element element = ReportUtil.parseReportDataDTO(doc, null, reportDataDetailBeans.get(0));
                // The element belongs to the scratch document, so it is deep-copied into dataDoc
                // with importNode first; appending a node owned by another Document throws a
                // DOMException.
                dataDoc.getFirstChild().appendChild(dataDoc.importNode(element, true));
            }
            result = XmlUtil.toXMLString(dataDoc);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }
    
    /**
     * Private XML Parse Function
     * @param reportPathDto
     * @param detailDto
     * @return ReportDataBean
     */   
    private static ReportDataBean parseDtoToReportDataBean(Object reportPathDto, Object detailDto) {
        ReportDataBean dto = new ReportDataBean();
        ReportDataDetailBean detailBase;
        ArrayList<ReportDataDetailBean> mainInfo = new ArrayList<ReportDataDetailBean>();
        if (!CommonUtil.isNull(reportPathDto)) {
            // Path DTO fields go flat under Report, with no wrapper element of their own.
            ArrayList<ReportDataDetailBean> reportPath = ReportUtil.convertDTOtoDTOList(reportPathDto);
            for (int i = 0; i < reportPath.size(); i++) {
                mainInfo.add(reportPath.get(i));
            }
        }
        if (!CommonUtil.isNull(detailDto)) {
            detailBase = new ReportDataDetailBean();
            detailBase.setTagName(REPORT_CONTENT);
            detailBase.setReportDataDetailBean(ReportUtil.convertDTOtoDTOList(detailDto));
            mainInfo.add(detailBase);
        }
        ReportDataDetailBean baseDTO = new ReportDataDetailBean();
        baseDTO.setTagName(REPORT);
        baseDTO.setReportDataDetailBean(mainInfo);
        ArrayList<ReportDataDetailBean> base = new ArrayList<ReportDataDetailBean>();
        base.add(baseDTO);
        dto.setReportDataDetailBean(base);
        return dto;
    }

    /**
     * Private XML Parse Function
     * @param dataParameterDTO
     * @return ReportDataBean
     */   
    private static ReportDataBean parseDtoToReportParameterBean(ReportRequestDataParameterDTO dataParameterDTO) {
        ReportDataBean dto = new ReportDataBean();
        ReportDataDetailBean detailBase;
        ArrayList<ReportDataDetailBean> mainInfo = new ArrayList<ReportDataDetailBean>();
        if (!CommonUtil.isNull(dataParameterDTO)) {
            detailBase = new ReportDataDetailBean();
            detailBase.setTagName(REPORT_PARAMETER);
            detailBase.setReportDataDetailBean(ReportUtil.convertDTOtoDTOList(dataParameterDTO));
            mainInfo.add(detailBase);
        }
        ReportDataDetailBean baseDTO = new ReportDataDetailBean();
        baseDTO.setTagName(REPORT);
        baseDTO.setReportDataDetailBean(mainInfo);
        ArrayList<ReportDataDetailBean> base = new ArrayList<ReportDataDetailBean>();
        base.add(baseDTO);
        dto.setReportDataDetailBean(base);
        return dto;
    }

    public static final class ReportStatus {
        public static final String SUCCESSFUL = "SUCCESSFUL";
        public static final String FAILED = "FAILED";
    }

    public static final class ReportMode {
        public static final String ADHOC = "ADHOC";
        public static final String BATCH = "BATCH";
    }

    public static final class ReportLocale {
        public static final String ENGLISH = "ENGLISH";
        public static final String CHINESE_T = "CHINESE_T";
        public static final String CHINESE_S = "CHINESE_S";
    }

    public static final class ReportFormat {
        public static final String XLS = "XLS";
        public static final String XLSX = "XLSX";
        public static final String PDF = "PDF";
        public static final String DOC = "DOC";
        public static final String DOCX = "DOCX";
        public static final String HTML = "HTML";
    }

    /**
     * These codes differ from their constant names, for example HEADER holds HDR.
     */
    public static final class ReportTemplateType {
        public static final String BASE = "BASE";
        public static final String HEADER = "HDR";
        public static final String SELECTION = "SEL";
        public static final String CONTENT = "CONT";
        public static final String FOOTER = "FTR";
    }    
    
    /**
     * Builds an XML element for the given bean and its children; if a parent is given,
     * the element is appended to it and the parent is returned.
     * @param doc
     * @param parent
     * @param dto
     * @return Element
     */
    private static Element parseReportDataDTO(Document doc, Element parent, ReportDataDetailBean dto) {
        Element element = doc.createElement(dto.getTagName());
        // The text node is added before any child elements, so a value always comes first in the
        // element's content.
        if (!CommonUtil.isNullOrEmpty(dto.getTagValue())) {
            Text text = doc.createTextNode(dto.getTagValue());
            element.appendChild(text);
        }
        if (!CommonUtil.isNullOrEmpty(dto.getTagAttributes())) {
            for (int j = 0; j < dto.getTagAttributes().size(); j++) {
                element.setAttribute(dto.getTagAttributes().get(j).getAttrName(), dto.getTagAttributes().get(j)
                        .getAttrValue());
            }
        }
        if (!CommonUtil.isNullOrEmpty(dto.getReportDataDetailBean())) {
            for (int i = 0; i < dto.getReportDataDetailBean().size(); i++) {
                element = parseReportDataDTO(doc, element, dto.getReportDataDetailBean().get(i));
            }
        }
        if (!CommonUtil.isNull(parent)) {
            parent.appendChild(element);
            return parent;
        } else {
            return element;
        }
    }

    /**
     * Converts one object into the list of child nodes for its tag, recursing into nested data;
     * returns null, after printing the stack trace, if anything throws. A List gives one Data node
     * per element. A ReportRequestDataParameterDTO gives one node per map entry, named by its key.
     * Any other object gives nodes for the fields declared on its own class.
     */
    public static ArrayList<ReportDataDetailBean> convertDTOtoDTOList(Object dto) {
        ArrayList<ReportDataDetailBean> reportDataDetailBeans = new ArrayList<ReportDataDetailBean>();
        try {
            Class dtoClass = dto.getClass();
            if (!CommonUtil.isNull(dto)) {
                if (dto instanceof List) {
                    List dtos = (List) dto;
                    for (int i = 0; i < dtos.size(); i++) {
                        ReportDataDetailBean tmpDtl = new ReportDataDetailBean();
                        tmpDtl.setTagName(REPORT_DATA);
                        ArrayList<ReportDataDetailBean> tmp = convertDTOtoDTOList(dtos.get(i));
                        tmpDtl.setReportDataDetailBean(tmp);
                        reportDataDetailBeans.add(tmpDtl);
                    }
                } else if (dto instanceof ReportRequestDataParameterDTO) {
                	// Entries follow the map's own iteration order; null values become a single
                	// space and Dates are formatted with REPORT_DATE_TIME_PATTERN.
                	Map<String, Object> map = ((ReportRequestDataParameterDTO)dto).getDataParameter();
                	Iterator<Map.Entry<String, Object>> itr = map.entrySet().iterator();
                	while (itr.hasNext()) {
                		ReportDataDetailBean dataDetailVO = new ReportDataDetailBean();
                		Map.Entry<String,Object> entry = itr.next();
                		dataDetailVO.setTagName(entry.getKey());
                		Object value = entry.getValue();
                    	if (!CommonUtil.isNull(value)) {
                    		if (entry.getValue() instanceof Date) {
                    			dataDetailVO.setTagValue(DateUtil.dateToString((Date) value, REPORT_DATE_TIME_PATTERN));
                    			reportDataDetailBeans.add(dataDetailVO);
                    		} else {
                    			String tmpStr = value.toString();
                    			if ("".equals(tmpStr)) {
                    				tmpStr = " ";
                    			}
                    			dataDetailVO.setTagValue(tmpStr);
                    			reportDataDetailBeans.add(dataDetailVO);
                    		}
                    	} else {
                    		dataDetailVO.setTagValue(" ");
                    		reportDataDetailBeans.add(dataDetailVO);
                    	}
                	}
                }else {
	                // getDeclaredFields covers only this class, not its superclasses, and includes
	                // static fields. Its order becomes the element order, and the JDK does not
	                // guarantee that order.
	                Field[] fields = dtoClass.getDeclaredFields();
	                for (Field field : fields) {
	                    ReportDataDetailBean dataDetailVO = new ReportDataDetailBean();
	                    String fieldName = field.getName();
	                    dataDetailVO.setTagName(fieldName);
	                    // Lets private fields be read.
	                    field.setAccessible(true);
	                    Object obj = field.get(dto);
	                    Class<?> fieldType = field.getType();
	                    if (!CommonUtil.isNull(obj)) {
	                    	if (obj instanceof Date){
	
	                            dataDetailVO.setTagValue(DateUtil.dateToString((Date) obj, REPORT_DATE_TIME_PATTERN));
	                            reportDataDetailBeans.add(dataDetailVO);
	                        } else if (obj instanceof List) {
	                            List list = (List) obj;
	                            // An empty list adds no node at all for the field, unlike a null
	                            // field, which still gets a node with a blank value.
	                            if (list != null && list.size() > 0) {
	                                // Only the first element decides the branch, and the whole
	                                // list is then handled the same way.
	                                if (list.get(0) instanceof ReportRequestData) {
	                                    for (int i = 0; i < list.size(); i++) {
	                                        ReportDataDetailBean tmpDtl = new ReportDataDetailBean();
	                                        tmpDtl.setTagName(fieldName);
	                                        ArrayList<ReportDataDetailBean> tmp = convertDTOtoDTOList(list.get(i));
	                                        tmpDtl.setReportDataDetailBean(tmp);
	                                        reportDataDetailBeans.add(tmpDtl);
	                                    }
	                                } else {
	                                    // Each element gets its own sibling node named after the
	                                    // field, for example a field items holding "x" and "y"
	                                    // yields <items>x</items><items>y</items>.
	                                    for (int i = 0; i < list.size(); i++) {
	                                        String tmpStr = list.get(i).toString();
	                                        if ("".equals(tmpStr)) {
	                                            tmpStr = " ";
	                                        }
	                                        ReportDataDetailBean dataDetailVOTmp = new ReportDataDetailBean();
	                                        dataDetailVOTmp.setTagName(fieldName);
	                                        dataDetailVOTmp.setTagValue(tmpStr);
	                                        reportDataDetailBeans.add(dataDetailVOTmp);
	                                    }
	                                }
	                            }
	                        } else if (ReportRequestData.class.isAssignableFrom(fieldType)) {
	                            ReportDataDetailBean tmpDtl = new ReportDataDetailBean();
	                            tmpDtl.setTagName(fieldName);
	                            ArrayList<ReportDataDetailBean> tmp = convertDTOtoDTOList(obj);
	                            tmpDtl.setReportDataDetailBean(tmp);
	                            reportDataDetailBeans.add(tmpDtl);
	                        }else {
	                            String tmpStr = obj.toString();
	                            // An empty string is written as a single space, matching the other
	                            // blank values.
	                            if ("".equals(tmpStr)) {
	                                tmpStr = " ";
	                            }
	                            dataDetailVO.setTagValue(tmpStr);
	                            reportDataDetailBeans.add(dataDetailVO);
	                        }
	
	                    } else {
	                       // A null Date field gets an empty string, while every other null field
	                       // gets a single space.
	                       if(field.getType().equals(Date.class)){
	                            dataDetailVO.setTagValue("");
	                        }else{
	                            dataDetailVO.setTagValue(" ");
	                        }
	                        reportDataDetailBeans.add(dataDetailVO);
	                    }
	
	                }
                }
            }
            return reportDataDetailBeans;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
