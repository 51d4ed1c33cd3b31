package hk.dalmevo.fmk.common.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 
 * Utility class for manipulating different format of XML files.
 *
 */
public final class XmlUtil {
	
	/**
	 * Caches XSD text by path for the life of the class loader. Entries are never evicted, so an
	 * edited schema file is not re-read until restart.
	 */
	private static Map<String, String> xsdStorage = new HashMap<String, String>();

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will validate the xml content with the specified schema and the
	 * content of the schema source will be cached for the subsequent XML
	 * validation.
	 * </p>
	 * 
	 * @param xml     the XML string which will be validated.
	 * @param xsdPath the XSD name which will be validate the XML against.
	 * @return true
	 * @throws SAXException SAXException
	 * @throws IOException  IOException
	 */
	public static boolean validate(String xml, String xsdPath) throws SAXException, IOException {
		// Returns true only when validation passes; an invalid document ends in SAXException
		// rather than a false result.
		boolean retVal = false;
		StringReader reader = null;
		try {
			SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
			reader = new StringReader(getXSDString(xsdPath));
			Schema schema = factory.newSchema(new StreamSource(reader));

			Validator validator = schema.newValidator();
			// keep external DTDs and schemas out of the validated content
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
			validator.validate(new StreamSource(new StringReader(xml)));
			retVal = true;
		} finally {
			if (reader != null)
				reader.close();
		}
		return retVal;

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will corver the file stream into a String and cached, so when
	 * trying to obtain the String of the issued file, it returns the String from
	 * the cache rather than loading the file stream again. If the string of the
	 * file is not found in the cache, it loads the file into a InputStream and
	 * conver it to a string.
	 * </p>
	 * 
	 * @param xsdPath Issued XSD file name for obtaining.
	 * @return XSD Issued XSD in String object.
	 * @throws IOException IOException
	 */
	private static String getXSDString(String xsdPath) throws IOException {

		InputStream inputStream = null;

		// An empty schema string is cached and returned like any other value; only a null result
		// is left out of the cache, so it is retried on the next call.
		String xsdStr = xsdStorage.get(xsdPath);
		if (xsdStr != null) {
			return xsdStr;
		} else {
			try {
				Class clazz = XmlUtil.class;
				if (clazz != null) {
					ClassLoader classLoader = clazz.getClassLoader();
					if (classLoader != null) {
						// The classpath is tried first; a path that is not found there is then
						// opened as a file relative to the working directory, and
						// FileNotFoundException is thrown if that also fails.
						inputStream = classLoader.getResourceAsStream(xsdPath);
						if (inputStream == null) {
							inputStream = new FileInputStream(xsdPath);
						}
						xsdStr = getStringFromInputStream(inputStream);
					}
				}
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
			}
			if (xsdStr != null) {
				xsdStorage.put(xsdPath, xsdStr);
			}
		}
		return xsdStr;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method which corverts the InputStream object to String object.
	 * </p>
	 * 
	 * @param is The issued InputStream which will be converted to String
	 * @return target string.
	 * @throws IOException IOException
	 */
	private static String getStringFromInputStream(InputStream is) throws IOException {
		StringBuilder sbuilder = null;
		InputStream fStream = null;
		BufferedReader input = null;
		try {
			fStream = is;
			// Reads the schema bytes as UTF-8, regardless of the encoding the XSD declares.
			input = new BufferedReader(new InputStreamReader(fStream, "UTF-8"));
			sbuilder = new StringBuilder();
			// Lines are joined with "\n", whatever the original line endings were, and no trailing
			// newline is kept; for example "a\r\nb\n" becomes "a\nb".
			String str = input.readLine();
			while (str != null) {
				sbuilder.append(str);
				str = input.readLine();
				if (str != null) {
					sbuilder.append("\n");
				}
			}
		} finally {
			if (input != null) {
				input.close();
			}
			if (fStream != null) {
				fStream.close();
			}
		}
		return sbuilder.toString();
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method parses a XML String to the <b>Document</b> object.
	 * </p>
	 * 
	 * @param xml XML String.
	 * @return XML Document object
	 * @throws Exception DocumentBuilderFactory.newDocumentBuilder
	 */
	public static Document loadXMLFromString(String xml) throws Exception {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is on here, so elements carry a namespace URI and a local name.
		// Documents built by createXmlDocument do not turn it on.
		factory.setNamespaceAware(true);
		// keep external entities and DTDs out of parsing
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(new InputSource(new StringReader(xml)));
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method parses a XML file to the <b>Document</b> object.
	 * </p>
	 * 
	 * @param filePath XML file path.
	 * @return XML Document object
	 * @throws IOException                  I/O errors while reading the file
	 * @throws SAXException                 parsing errors
	 * @throws ParserConfigurationException the document builder cannot be created
	 */
	public static Document loadXMLFromFile(String filePath) throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// keep external entities and DTDs out of parsing
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(new File(filePath));
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method converts the XML <b>Document</b> object to String object.
	 * </p>
	 * 
	 * @param doc XML Document.
	 * @return XML in string
	 * @throws Exception TransformerFactory.newTransformer
	 */
	public static String toXMLString(Document doc) throws Exception {

		DOMSource domSource = new DOMSource(doc);
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		TransformerFactory tf = TransformerFactory.newInstance();
		// Uses the default transformer settings: no indentation, and an XML declaration in the
		// output.
		Transformer transformer = tf.newTransformer();
		transformer.transform(domSource, result);
		String output = writer.toString();
        writer.close();
		return output;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method converts the XML <b>Document</b> object to bytes.
	 * </p>
	 * 
	 * @param doc The issued document which will be converted to bytes.
	 * @return Byte array representation of the issued document.
	 * @throws TransformerConfigurationException TransformerFactory.newTransformer
	 * @throws TransformerException Transformer.transform
	 * @throws IOException closing the output stream
	 */
	public static byte[] toXMLByteArray(Document doc) throws TransformerConfigurationException, TransformerException,
			IOException {
		byte[] rtnByteArray = null;
		Transformer transformer = null;
		ByteArrayOutputStream bout = null;
		StreamResult result = null;
		DOMSource source = null;

		// Output is indented, unlike toXMLString, so whitespace text nodes may appear when the
		// bytes are parsed again.
		transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		bout = new ByteArrayOutputStream();

		result = new StreamResult(bout);
		source = new DOMSource(doc);
		transformer.transform(source, result);
		rtnByteArray = bout.toByteArray();

		bout.close();

		transformer = null;
		bout = null;
		result = null;
		source = null;

		return rtnByteArray;
	}

	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will save the content of the XML
	 * representation via DOM to the specific path.
	 * </p>
	 * 
	 * @param bytes    The issued XML representation content which will be save.
	 * @param filePath The issued file path which is to save the content to.
	 * @return Boolean object represent whether the save process succeed.
	 * @throws IOException IOException
	 */
	public static boolean saveDocumentToFile(byte[] bytes, String filePath) throws IOException {
		// Overwrites any existing file at the path. The stream is not closed if write throws.
		FileOutputStream fos = new FileOutputStream(filePath);
		fos.write(bytes);
		fos.close();
		File xmlFile = new File(filePath);
		// Only checks that the file exists after writing; a failed write surfaces as IOException
		// instead of a false result.
		return xmlFile.exists();
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will create the XML tag node as <b>Document</b> object with the
	 * specific name and return to the requester. This tag is the root node of the
	 * <b>Document</b>.
	 * </p>
	 * 
	 * @param rootTagName The issued XML tag name which will be used as the root
	 *                    node of the Document.
	 * @return The created XML Document object.
	 * @throws ParserConfigurationException Error and exception relates to great
	 *                                      configurational aspects of XML parsers.
	 */
	public static Document createXmlDocument(String rootTagName) throws ParserConfigurationException {
		Document doc;
		DocumentBuilder domBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		doc = domBuilder.newDocument();
		Element rootElement = doc.createElement(rootTagName);
		doc.appendChild(rootElement);
		return doc;
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * Return the root node of the XML source.
	 * </p>
	 * 
	 * @param doc The issued XML Document
	 * @return XML object as the root node of the input XML source.
	 */
	public static Element getRootNode(Document doc){
		if(doc != null){
			return doc.getDocumentElement();
		}
		return null;
	}

	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will create and append the XML tag node which contains text value as
	 * the XML Document object with the specific name and return to the requester. 
	 * This tag will be appended to the specified node in the view as the child node.
	 * </p>
	 * 
	 * @param doc The Document object to which it will be created and append.
	 * @param targetNode The XML node to which it will append the text node into it.
	 * @param tagName The XML tag name which will be created and assigned the text
	 *                value.
	 * @param Value   The text value which will be written into the tag name.
	 */
	public static void createAndAppendTextNode(Document doc, Node targetNode, String tagName, String Value) {
		if (targetNode != null) {
			Element addElement = doc.createElement(tagName);
			// A null value becomes an empty text node, so the element is written as empty rather
			// than left without a child.
			addElement.appendChild(doc.createTextNode(CommonUtil.convertNullToEmpty(Value)));
			targetNode.appendChild(addElement);
		}
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will create and append the XML element node to the targeted node.
	 * </p>
	 * 
	 * @param doc The Document object to which it will be created and append.
	 * @param targetNode The XML node to which the new node will be appended to.
	 * @param tagName The XML tag name which will be created and assigned to the targeted node.
	 * @return      XML object
	 */
	public static Element createAndAppendNewElementNode(Document doc, Node targetNode, String tagName) {
		Element addElement = null;
		if (targetNode != null) {
			addElement = doc.createElement(tagName);
			targetNode.appendChild(addElement);
		}
		return addElement;
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * Adopt the new node into document and append into the targeted node as the next
	 * siblings element node.
	 * </p>
	 * 
	 * @param doc     The Document who use the targeted node.
	 * @param node    The targeted node to which will append the new node.
	 * @param newNode The new node to be appended into the document.
	 */
	public static void importAndAppendElementNode(Document doc, Node node, Node newNode) {

		if (node != null && newNode != null) {
			// Deep import copies newNode and its whole subtree into doc, so the source document is
			// not changed and nodes from another document can be appended.
			Node impNode = doc.importNode(newNode, true);
			// Appends as the last child of node's parent, so newNode becomes a later sibling of
			// node but not necessarily the one right after it. A node with no parent (such as the
			// Document) throws NullPointerException here.
			node.getParentNode().appendChild(impNode);
		}
	}


	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * Adopt the new node into document and append into the targeted node as the child element node.
	 * </p>
	 * 
	 * @param doc     The Document who use the targeted node.
	 * @param node    The targeted node to which will append the new node.
	 * @param newNode The new node to be appended into the document.
	 */
	public static void importAndAppendChildElementNode(Document doc, Node node, Node newNode) {

		if (node != null && newNode != null) {
			Node impNode = doc.importNode(newNode, true);
			node.appendChild(impNode);
		}
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will create and append the XML tag node which contains attribute name and value 
	 * as the XML Document object with the specific name and return to the requester.
	 * This tag will be appended to the specified node in the view as the child node.
	 * </p>
	 * 
	 * @param doc Document The Document which  to deal with.
	 * @param targetNode The XML node to which it will append the attribute node into it.
	 * @param tagName The XML tag name which will be created and assigned to the targeted node.
	 * @param attributeName The XML attribute name which will be created and assigned to the targeted node.
	 * @param attributeValue The XML attribute value which will be created and assigned to the targeted node.
	 * @return      XML object
	 */
	public static Element appendElementNode(Document doc, Node targetNode, String tagName, String attributeName, String attributeValue) {

		Element addElement = null;
		if (targetNode != null) {
			addElement = doc.createElement(tagName);
			// The attribute is set before the element is attached, so the new element appears in
			// the tree already complete.
			addElement.setAttribute(attributeName, attributeValue);
			targetNode.appendChild(addElement);
		}
		return addElement;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will create and append the XML tag node which contains CDATA
	 * Section value as the <b>Document</b> object with the specific tag name and
	 * return to the requester. This tag will be appended to the specific node in
	 * the view as the child node.
	 * </p>
	 * 
	 * @param doc The Document which  to deal with.
	 * @param targetNode The targeted node to which will append the new node.
	 * @param tagName The XML tag name which will be created and assigned to the targeted node.
	 * @param Value The XML tag value which will be writed into the tag name.
	 */
	public static void appendCDataNode(Document doc, Node targetNode, String tagName, String Value) {
		if (targetNode != null) {
			Element addElement = doc.createElement(tagName);
			addElement.appendChild(doc.createCDATASection(CommonUtil.convertNullToEmpty(Value)));
			targetNode.appendChild(addElement);
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will inject the value into the targeted element node of the
	 * document. It will set the text value to the child node.
	 * </p>
	 * 
	 * @param doc       The Document which to deal with.
	 * @param elementCtrl The targeted Element which will be as the parent node.
	 * @param value     The value set to the parent node as the text node type of
	 *                  the child.
	 */
	public static void setElementValue(Document doc, Element elementCtrl, String value) {
		if (elementCtrl != null) {
			if (elementCtrl.getChildNodes().getLength() > 0) {
				// Only a leading text or CDATA child is overwritten; when the first child is an
				// element or comment the value is dropped and the element is left unchanged.
				if (elementCtrl.getChildNodes().item(0).getNodeType() == Node.TEXT_NODE) {
					elementCtrl.getChildNodes().item(0).setNodeValue(CommonUtil.convertNullToEmpty(value));
				} else if (elementCtrl.getChildNodes().item(0).getNodeType() == Node.CDATA_SECTION_NODE) {
					elementCtrl.getChildNodes().item(0).setNodeValue(CommonUtil.convertNullToEmpty(value));
				}
			} else {
				elementCtrl.appendChild(doc.createTextNode(CommonUtil.convertNullToEmpty(value)));
			}
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will inject the value into the targeted node of the document's
	 * tag as the text value.
	 * </p>
	 * 
	 * @param doc       The Document which to deal with.
	 * @param tagName   The targeted tag name which will associate to the node of
	 *                  the <b>Document</b>.
	 * @param value     The value will be set to the node of the <b>Document</b>.
	 * @throws DOMException DOMException
	 */
	public static void setNodeValue(Document doc, String tagName, String value) throws DOMException {

		NodeList targetedNodeList = doc.getElementsByTagName(tagName);
		if (targetedNodeList != null) {
			// A value is written only when the tag occurs exactly once; zero or several matches
			// are skipped silently. The exception below is raised only if the list itself is null.
			if (targetedNodeList.getLength() == 1) {
				Node targetedNode = targetedNodeList.item(0);
				if (targetedNode.getNodeType() == Node.ELEMENT_NODE) {
					if (((Element) targetedNode).hasChildNodes()) {
						setElementValue(doc, (Element) targetedNode, value);
					} else {
						((Element) targetedNode).appendChild(doc.createTextNode(CommonUtil.convertNullToEmpty(value)));
					}
				}
			}
		} else {
			throw new DOMException(DOMException.NOT_FOUND_ERR, "Tag Not Found: " + tagName);
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will inject the value into the targeted node directly. 
	 * It will set the text value to the text node.
	 * </p>
	 * 
	 * @param doc       The Document which to deal with.
	 * @param node      The node will be set to the value.
	 * @param value     The value will be set to the node object.
	 * @throws DOMException DOMException
	 */
	public static void setNodeValue(Document doc, Node node, String value) throws DOMException {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (((Element) node).hasChildNodes()) {
				setElementValue(doc, (Element) node, value);
			} else {
				((Element) node).appendChild(doc.createTextNode(CommonUtil.convertNullToEmpty(value)));
			}
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>Node</b> object with the specified tag name and
	 * 0 as its default index.
	 * </p>
	 * 
	 * @param doc       The Document which to deal with.
	 * @param tagName   The targeted tag name.
	 * @return The node object of the XML source of the target tag name.
	 */
	public static Node getNode(Document doc, String tagName) {
		// Index 0 means the first match in document order, or null when the tag is absent.
		return getNode(doc, tagName, 0);
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>Node</b> object with the specific tag name and
	 * index.
	 * </p>
	 * 
	 * @param doc       The Document which to deal with.
	 * @param tagName   The specified tag name to find the node.
	 * @param index     The location of the node at the node list which will be
	 *                  returned.
	 * @return Return a <b>Node</b> object with the specific tag name and index.
	 */
	public static Node getNode(Document doc, String tagName, int index) {
		Node rtnNode = null;
		// A negative index returns null; an index past the end also yields null, from
		// NodeList.item.
		if (index >= 0) {
			NodeList targetedNodeList = doc.getElementsByTagName(tagName);
			if (targetedNodeList != null) {
				rtnNode = targetedNodeList.item(index);
			}
		}
		return rtnNode;

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>Node</b> object with the specific tag name and value.
	 * </p>
	 * 
	 * @param doc       The Document which to deal with.
	 * @param tagName   The specified tag name to find the node.
	 * @param value     The value which will be used to find the designated node.
	 * @return <b>Node</b> object of the target tag name and value.
	 */
	public static Node getNode(Document doc, String tagName, String value) {
		// A null value falls back to the first element with the tag, without any text check.
		if (value == null) {
			return getNode(doc, tagName);
		}

		Node rtnNode = null;

		NodeList targetedNodeList = doc.getElementsByTagName(tagName);
		if (targetedNodeList != null) {
			// The list already holds only elements with this tag, yet the search still recurses
			// into their children; the first match in document order is returned.
			rtnNode = getNodeByTagName(targetedNodeList, tagName, value);
		}
		return rtnNode;

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return the <b>NODE</b> object which contains the attribute value.
	 * </p>
	 * 
	 * @param doc The Document which to deal with.
	 * @param attributeName   The attribute name used to identify the node.
	 * @param value  The attribute value used to identify the node.
	 * @return Node which has the issued attribute value.
	 */
	public static Node getNodeByAttribute(Document doc, String attributeName, String value) {
		Node rtnNode = null;
		// Searches from the Document's children, so the root element and everything below it is
		// covered.
		NodeList nodeList = doc.getChildNodes();
		if (nodeList != null) {
			rtnNode = getNodeByAttributeName(nodeList, attributeName, value);
		}
		return rtnNode;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>Node List</b> object with the specific tag name.
	 * </p>
	 * 
	 * @param doc       The Document which to deal with.
	 * @param tagName   The specified tag name to find the node.
	 * @return Return a <b>Node List</b> object with the specific tag name.
	 */
	public static NodeList getNodeList(Document doc, String tagName) {
		return doc.getElementsByTagName(tagName);
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return the <b>NodeList</b> object.
	 * </p>
	 * 
	 * @param node The Node which to deal with.
	 * @return NodeList  of the XML source.
	 */
	public static NodeList getNodeList(Node node) {

		NodeList rtnNodeList = null;
		// Returns null rather than an empty list when the element has no children or the node is
		// not an element.
		if (node != null && (node.getNodeType() == Node.ELEMENT_NODE) && ((Element) node).hasChildNodes()) {
			rtnNodeList = ((Element) node).getChildNodes();
		}

		return rtnNodeList;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>String</b> object which contains the node value.
	 * </p>
	 * 
	 * @param doc The Document which to deal with.
	 * @param tagName   The specified tag name to find the node.
	 * @return A <b>String</b> object which contains the value of the target node. 
	 */
	public static String getNodeTextValue(Document doc, String tagName) {

		String rtnValue = null;
		NodeList targetedNodeList = doc.getElementsByTagName(tagName);
		// Returns null unless exactly one element has the tag, so a repeated tag reads as missing,
		// the same as an absent one.
		if (targetedNodeList != null && targetedNodeList.getLength() == 1) {
			Node targetedNode = targetedNodeList.item(0);
			rtnValue = getNodeTextValue(targetedNode);
		}
		return rtnValue;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>String</b> object which contains the node value.
	 * </p>
	 * @param node      The Node which to deal with.
	 * @return           The text value of the target node. 
	 */
	public static String getNodeTextValue(Node node) {
		String rtnValue = null;
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			rtnValue = "";
			// Returns "" rather than null for an element whose first child is not text, so callers
			// can tell "element present, no text" apart from "not an element" (null).
			if (((Element) node).hasChildNodes() && (((Element) node).getChildNodes().item(0).getNodeType() == Node.TEXT_NODE)) {
				rtnValue = ((Element) node).getChildNodes().item(0).getNodeValue();
			}

		}
		return rtnValue;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return an attribute value of the related node object.
	 * </p>
	 * 
	 * @param doc The Document which to deal with.
	 * @param tagName   The specified tag name to find the node.
	 * @param attributeName   The attribute name to find the attribute value.
	 * @return A <b>String</b> object which contains the text value of the attribute. 
	 */
	public static String getAttributeValue(Document doc, String tagName, String attributeName) {
		String rtnValue = null;
		NodeList targetedNodeList = doc.getElementsByTagName(tagName);
		// Same single-match rule as the text lookup: a tag that occurs more than once yields null
		// even when every occurrence has the attribute.
		if (targetedNodeList != null && targetedNodeList.getLength() == 1
				&& targetedNodeList.item(0).getAttributes().getNamedItem(attributeName) != null) {
			Node targetedNode = targetedNodeList.item(0).getAttributes().getNamedItem(attributeName);
			rtnValue = targetedNode.getNodeValue();
		}
		return rtnValue;
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return an attribute value of the related node object.
	 * </p>
	 * 
	 * @param node      The Node which to deal with.
	 * @param attributeName   The attribute name to find the attribute value.
	 * @return A <b>String</b> object which contains the text value of the attribute. 
	 */
	public static String getAttributeValue(Node node, String attributeName) {
		
		String rtnValue = null;
		// A node whose getAttributes() returns null (any non-element, such as a text node) throws
		// NullPointerException here.
		if (node != null && node.getAttributes().getNamedItem(attributeName) != null) {
			Node targetedNode = node.getAttributes().getNamedItem(attributeName);
			rtnValue = targetedNode.getNodeValue();
		}
		return rtnValue;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>Element</b> object with the specified attribute name. The scope of the search range should be within the tags.
	 * If more than one record is found and the value is <b>null</b>, the first record node object will be returned.
	 * </p>
	 * 
	 * @param doc       The Document which to deal with.
	 * @param key   The attribute name to find the element object.
	 * @param value   The attribute value to find the element object.
	 * @return A <b>Element</b> object with the specified attribute name and value.
	 */
	public static Element getElementByKey(Document doc, String key, String value) {
		return getElementByKey(doc.getChildNodes(), key, value);

	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>Element</b> object with the specified attribute name. The scope of the search range should be within the tags.
	 * If more than one record is found and the value is <b>null</b>, the first record node object will be returned.
	 * </p>
	 * 
	 * @param nodes The nodes which to deal with.
	 * @param key   The attribute name to find the element object.
	 * @param value   The attribute value to find the element object.
	 * @return A <b>Element</b> object with the specified attribute name and value.
	 */
	public static Element getElementByKey(NodeList nodes, String key, String value) {

		Element rtnNode = null;
		// A null key ends the search at once with null; a null value means any element that has
		// the attribute.
		if (nodes == null || key == null) {
			return rtnNode;
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (value == null) {
					if (((Element) node).hasAttribute(key)) {
						rtnNode = (Element) node;
					}
				} else if (value.equals(((Element) node).getAttribute(key))) {
					rtnNode = (Element) node;
				}
				if (rtnNode == null && node.hasChildNodes()) {
					// Search is depth-first in document order: an element's own attribute is
					// checked before its descendants, and the first match anywhere ends the walk
					// at every level of recursion.
					rtnNode = getElementByKey(node.getChildNodes(), key, value);
				}
			}
			if (rtnNode != null) {
				break;
			}
		}
		return rtnNode;

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>Node</b> object with the specified tag name.
	 * </p>
	 * 
	 * @param nodes     The <b>NodeList</b> which to deal with.
	 * @param tagName   The specified tag name to find the node.
	 * @param value     The text value the node must hold, or <b>null</b> for any.
	 * @return A node object with the specified tag name. 
	 */
	private static Node getNodeByTagName(NodeList nodes, String tagName, String value) {

		Node rtnNode = null;
		if (nodes == null || tagName == null) {
			return rtnNode;
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && tagName.equals(node.getNodeName())) {
				if (value == null) {
					rtnNode = node;
					break;
				}
				// Only the first child is compared, and only when it is a text node, so an element
				// whose text starts after a comment, CDATA section or child element never matches
				// a non-null value.
				if (((Element) node).hasChildNodes() && (((Element) node).getChildNodes().item(0).getNodeType() == Node.TEXT_NODE)) {
					String nodeValue = ((Element) node).getChildNodes().item(0).getNodeValue();
					if (value.equals(nodeValue)) {
						rtnNode = node;
						break;
					}
				}

			}
			// Descends into children even when this node matched the tag but not the value, so a
			// nested element with the same tag can still match; the first match in document order
			// wins.
			if (node.hasChildNodes()) {
				NodeList childList = node.getChildNodes();
				rtnNode = getNodeByTagName(childList, tagName, value);
				if (rtnNode != null) {
					break;
				}
			}
		}
		return rtnNode;

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a <b>Node</b> object with the attribute name and value.
	 * </p>
	 * 
	 * @param nodes     The <b>NodeList</b> which to deal.
	 * @param attributeName   The attribute name used to identify the node.
	 * @param value     The value will be used to identify the node object.
	 * @return A node object with the specified attribute name and value.
	 */
	private static Node getNodeByAttributeName(NodeList nodes, String attributeName, String value) {
		Node rtnNode = null;
		if (nodes == null || attributeName == null) {
			return rtnNode;
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && node.hasAttributes()
					&& node.getAttributes().getNamedItem(attributeName) != null) {
				if (value == null) {
					rtnNode = node;
					break;
				}
				Node targetedNode = node.getAttributes().getNamedItem(attributeName);
				String attributeValue = targetedNode.getNodeValue();
				
				// The attribute value is compared exactly: case and whitespace count.
				if (attributeValue.equals(value)) {
					rtnNode = node;
					break;
				}

			}
			if (node.hasChildNodes()) {
				NodeList childList = node.getChildNodes();
				rtnNode = getNodeByAttributeName(childList, attributeName, value);
				if (rtnNode != null) {
					break;
				}
			}
		}
		return rtnNode;
	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return the parent <b>Node</b> object with the specified tag name.
	 * </p>
	 * 
	 * @param node The node which will be lookup.
	 * @param parentNodeTagName The parent tag which will be lookup.
	 * @return The parent <b>Node</b> object with the specified tag name.
	 */
	public static Node getParentNodeByTagName(Node node, String parentNodeTagName) {
		
		Node parentNode = null;
		if (node == null || parentNodeTagName == null) {
			return parentNode;
		}
		boolean foundParent = false;
		Node currentNode = node;
		while (!foundParent && currentNode != null) {
			// Starts at the parent, so the node itself never matches, even when it has the given
			// tag.
			currentNode = currentNode.getParentNode();
			if ((currentNode != null) && (currentNode.getNodeType() == Node.ELEMENT_NODE)
					&& parentNodeTagName.equals(currentNode.getNodeName())) {
				foundParent = true;
				parentNode = currentNode;
			}
		}
		return parentNode;

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will return a boolean type indicator mean <b>node</b> is exist in the above of the current node.
	 * </p>
	 * 
	 * @param node The node which will be lookup.
	 * @param tagName The parent tag which will be lookup.
	 * @return A boolean type indicator.
	 */
	public static boolean isTagNameExistAtAbove(Node node, String tagName) {

		if (node == null || tagName == null) {
			return false;
		}

		int level = 0;
		boolean foundParent = false;
		Node currentNode = node;
		while (!foundParent && currentNode != null) {
			currentNode = currentNode.getParentNode();
			level++;
			if ((currentNode != null) && (currentNode.getNodeType() == Node.ELEMENT_NODE)
					&& tagName.equals(currentNode.getNodeName())) {
				foundParent = true;
				return true;
			} else {
				// From the grandparent upward, a sibling of the ancestor chain with the tag also
				// counts as "above". Level 1 (the direct parent) is skipped so that the node's own
				// siblings, including the node itself, do not count.
				if (level > 1) {
					// Once the walk reaches the Document node this returns an empty list, because
					// only element nodes are inspected, so the loop ends with false when no match
					// is found.
					List<String> tagNames = getChildElementNodeName(currentNode);
					for (String tg : tagNames) {
						if (tg.equals(tagName)) {
							foundParent = true;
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
	 * <p>
	 * <b>Description.</b><br>
	 * This method will remove the node from the xml document.
	 * </p>
	 * @param  doc       The Document which to deal with.
	 * @param tagName   The specified tag name to find the node. 
	 * @param value     The value which used to find the specified node.
	 */
	public static void removeNode(Document doc, String tagName, String value) {

		NodeList targetedNodeList = doc.getElementsByTagName(tagName);
		if (targetedNodeList != null) {
			Node targetNode = getNodeByTagName(targetedNodeList, tagName, value);

			if (targetNode != null) {
				// Removes only the first match in document order; later elements with the same tag
				// and value stay.
				targetNode.getParentNode().removeChild(targetNode);
			}
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will remove the parent node of the node from the xml document.
	 * </p>
	 * 
	 * @param node The node which will be lookup.
	 * @param parentNodeTagName The parent tag which will be lookup.
	 */
	public static void removeNodeWithParentNode(Node node, String parentNodeTagName) {

		Node parentNode = getParentNodeByTagName(node, parentNodeTagName);

		if (parentNode != null) {
			// Removes the whole ancestor element, including the node and all its siblings; nothing
			// happens when no such ancestor exists.
			parentNode.getParentNode().removeChild(parentNode);
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will remove the parent node which contains related node input from the xml document.
	 * </p>
	 * 
	 * @param nodeList The nodeList which will be lookup.
	 * @param parentNodeTagName The parent tag which will be lookup.
	 */
	public static void removeNodesWithParentNode(NodeList nodeList, String parentNodeTagName) {
		if (nodeList != null) {
			// Walks the list from the end because each removal can detach nodes that a live list
			// (such as one from getElementsByTagName) still indexes; going forward would skip the
			// item after every removal.
			for (int i = nodeList.getLength() - 1; i >= 0; i--) {
				removeNodeWithParentNode(nodeList.item(i), parentNodeTagName);
			}
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will remove the child node of the node from the xml document.
	 * </p>
	 * 
	 * @param doc The Document which to deal with.
	 * @param tagName The parent tag which will be lookup.
	 */
	public static void removeAllChildNode(Document doc, String tagName) {
		NodeList rtnNodeList = null;
		NodeList targetedNodeList = doc.getElementsByTagName(tagName);
		// Acts when the tag occurs at least once.
		// Only the children of the first match are removed.
		if (targetedNodeList != null && targetedNodeList.getLength() > 0) {
			rtnNodeList = getNodeList(targetedNodeList.item(0));
			if (rtnNodeList != null) {
				// the child list is live, so walk it backwards while removing
				for (int i = rtnNodeList.getLength() - 1; i >= 0; i--) {
					if (rtnNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
						rtnNodeList.item(i).getParentNode().removeChild(rtnNodeList.item(i));
					}
				}
			}
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * This method will remove all the child element nodes of the node from the xml document.
	 * </p>
	 * 
	 * @param node The node which will be lookup.
	 * @param tagName 	This parameter is not used at the moment
	 */
	public static void removeAllChildNode(Node node, String tagName) {

		NodeList rtnNodeList = null;
		if (node != null) {
			rtnNodeList = getNodeList(node);
			if (rtnNodeList != null) {
				// the child list is live, so walk it backwards while removing
				for (int i = rtnNodeList.getLength() - 1; i >= 0; i--) {
					if (rtnNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
						rtnNodeList.item(i).getParentNode().removeChild(rtnNodeList.item(i));
					}
				}
			}
		}

	}

	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * The method is to list the all the nodes name.
	 * </p>
	 * 
	 * @param node The node which will be lookup.
	 * @return           The names of the child element nodes. 
	 */
	public static List<String> getChildElementNodeName(Node node) {
		
		List<String> nodeNames = new ArrayList<String>();
		
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			NodeList nodeList = node.getChildNodes();
			if(nodeList != null) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node n = nodeList.item(i);
					if(n.getNodeType() == Node.ELEMENT_NODE) {
						nodeNames.add(n.getNodeName());
					}
				}
			}
		}

		
		return nodeNames;
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * The method is to search the next element of the current Node.
	 * </p>
	 * 
	 * @param node The node which will be lookup.
	 * @return           The next sibling element. 
	 */
	public static Element getNextSiblingElementNode(Node node){
		// Expects an element sibling to exist: when the siblings run out, getNextSibling returns
		// null and the next call to getNodeType throws NullPointerException.
		Node next = node.getNextSibling();
		
		if(next.getNodeType() == Node.ELEMENT_NODE){
			return (Element)next;
		}else{
			return getNextSiblingElementNode(next);
		}
		
	}
	
	/**
	 * 
	 * <p>
	 * <b>Description.</b><br>
	 * The method is to search the previous element of the current Node.
	 * </p>
	 * 
	 * @param node The node which will be lookup.
	 * @return           The previous sibling element. 
	 */
	public static Element getPreviousSiblingElementNode(Node node){
		// Expects an element sibling to exist: when the siblings run out, getPreviousSibling
		// returns null and the next call to getNodeType throws NullPointerException.
		Node prev = node.getPreviousSibling();
		
		if(prev.getNodeType() == Node.ELEMENT_NODE){
			return (Element)prev;
		}else{
			return getPreviousSiblingElementNode(prev);
		}
	}

	/** 
	 * 
	 * ****for testing of this XmlUtil.java class
	 * @param args not used
	 * @throws FileNotFoundException file not found
	 * @throws IOException  IOException
	 */
	public static void main(String[] args) throws FileNotFoundException, IOException {

		try {
			{    // split: drop the HearingResult records whose CourtSys is TW
			
				String s = null;
				Node n = null;
				NodeList nl = null;
	    		boolean save = false;
	    		int count = 0;
	    		int a = 0;
	    		
				String path1 = "F:\\work\\esb\\jboss-fuse-6.3.0.redhat-187\\work\\cbr\\child\\CM-GI03.xml";
				Document doc = loadXMLFromFile(path1);
				
				
				String xmlContent = toXMLString(doc);
		    	System.out.println(xmlContent);
		    	System.out.println("====================================");
		    	
	    		n = getRootNode(doc);
	    		List<String> tagNames = getChildElementNodeName(n);
	    		for(String t : tagNames) {
	    			System.out.println(">> " + t);
	    		}
	    		
	    		s = XmlUtil.getNodeTextValue(doc, "RecordCount");
	    		// The final count is the old value minus the deleted records, so it stays correct
	    		// only if RecordCount matched the file to begin with.
	    		System.out.println("RecordCount: " + (count = Integer.parseInt(s)));
	    		
	    		nl = XmlUtil.getNodeList(doc, "CourtSys");
	    		System.out.println("CourtSys Node Count: " + nl.getLength());
	    		
	    		// The length is fixed before removals because the live list shrinks as records are
	    		// removed; item(i) past the new end returns null, which is why the null check
	    		// below is needed.
	    		a = nl.getLength();
				for(int i=0; i<a; i++) {
					n = (Node) nl.item(i);
					System.out.println(i + ": CourtSys=" + XmlUtil.getNodeTextValue(n) 
										+ ",PrevNodeName=" + n.getParentNode().getNodeName()
										+ ", hasCourtSysAbove=" + XmlUtil.isTagNameExistAtAbove(n, "CourtSys")
							);
				}
				
				int deleted = 0;
	    		for(int i=a-1; i>=0; i--) {
					n = (Node) nl.item(i);
					if(n != null) {
						// Only an outermost CourtSys with the value TW leads to its HearingResult
						// ancestor being removed; a nested CourtSys is left for its outer one to
						// decide.
						if("TW".equals(XmlUtil.getNodeTextValue(n)) && !XmlUtil.isTagNameExistAtAbove(n, "CourtSys")) { 
							XmlUtil.removeNodeWithParentNode(n, "HearingResult");
							deleted++;
						}
					}
				}
				count = count - deleted;
				
	    		XmlUtil.setNodeValue(doc, "RecordCount", count + "");
				
	    		System.out.println("====================================");
	    		s = toXMLString(doc);
		    	System.out.println(s);
		    	
		    	path1 = "F:\\work\\esb\\jboss-fuse-6.3.0.redhat-187\\work\\cbr\\child\\split.xml";
	    		save = XmlUtil.saveDocumentToFile(toXMLByteArray(doc), path1);
	    		System.out.println("Save to XML OK? " + save);
	    		
			}
			
			{   // merge: append the HearingResult records of docB to docA
			
				String s = null;
				Node n = null;
				NodeList nl = null;
				String path1 = null;
				
				int count = 0;

	    		path1 = "F:\\work\\esb\\jboss-fuse-6.3.0.redhat-187\\work\\cbr\\child\\CM-GI03.xml";
	    		Document docA = loadXMLFromFile(path1);
	    		
	    		path1 = "F:\\work\\esb\\jboss-fuse-6.3.0.redhat-187\\work\\cbr\\child\\test.xml";
	    		Document docB = loadXMLFromFile(path1);
	    		
	    		s = XmlUtil.getNodeTextValue(docA, "RecordCount");
	    		System.out.println("RecordCount: " + (count = Integer.parseInt(s)));
	    		
	    		n = XmlUtil.getRootNode(docA);
	    		nl = XmlUtil.getNodeList(docB, "HearingResult");
	    		int added = 0;
	    		// Reads the length from docB's list, which does not change while nodes are
	    		// imported into docA, so the loop covers every record.
	    		for(int i=0; i<nl.getLength(); i++) {
	    			// The imported records go under docA's root element, after its existing
	    			// children.
	    			XmlUtil.importAndAppendChildElementNode(docA, n, nl.item(i));
	    			added++;
	    		}
	    		count = count + added;
	    		
	    		XmlUtil.setNodeValue(docA, "RecordCount", count + "");
	    		
	    		System.out.println("====================================");
	    		
	    		s = toXMLString(docA);
		    	System.out.println(s);
		    	
		    	path1 = "F:\\work\\esb\\jboss-fuse-6.3.0.redhat-187\\work\\cbr\\child\\megre.xml";
		    	
	    		boolean save = XmlUtil.saveDocumentToFile(toXMLByteArray(docA), path1);
	    		System.out.println("Save to XML OK? " + save);
	    		
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	
}
