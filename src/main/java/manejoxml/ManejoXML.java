package manejoxml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lectura de los XML de las facturas
 */
public class ManejoXML {

	public Document getDocument(String ruta) {
		try {
			return DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(new File(ruta));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return el texto del primer elemento con ese nombre, "" si no hay ninguno
	 */
	public String getElementoTexto(String etiqueta, Document doc) {
		NodeList nl = doc.getElementsByTagName(etiqueta);
		if (nl.getLength() == 0) {
			return "";
		}
		Node n = nl.item(0).getFirstChild();
		return n == null ? "" : n.getNodeValue();
	}
}
