package hilos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;

import org.apache.fop.apps.Driver;

import util.Constantes;
import util.Utiles;

/**
 * Este hilo ejecuta el proceso de renderizado fop. Siempre le llegan tres
 * parametros, el objeto Source con los nodos DOM, el objeto Source con los recursos xsl
 * para el aspecto del documento, y un identificador para el documento pdf generado.
 */

public class HiloRenderizado extends Thread {

	private Source xslt;
	private Source src;
	private String identificador;
	
	// los parámetros entrantes son:
	// el objeto Source con los nodos DOM, de dónde saca los datos el documento pdf
	// el objeto Source con los recursos .xsl con dato sobre el aspecto del documento pdf
	// un identificador para el documento pdf
	
	/**
	 * El constructor solo utiliza un objeto _src, otro _xslt, y un identificador.
	 * @param _src origen
	 * @param _xslt recursos para el renderizado
	 * @param _identificador identificador del documento pdf
	 */
	public HiloRenderizado(Source _src , Source _xslt, String _identificador ) {
		xslt = _xslt;
		src = _src;
		identificador = _identificador;
	}

	public void run() {
		
		System.out.println("dentro del hilo");
		
		ByteArrayOutputStream out;
		
		try {
			out = new ByteArrayOutputStream();

			Driver driver = new Driver();
			driver.setRenderer(Driver.RENDER_PDF);
			driver.setOutputStream(out);
			TransformerFactory factory = TransformerFactory.newInstance();

			Transformer transformer;
			if (xslt != null) {
				transformer = factory.newTransformer(xslt);
			} else {
				transformer = factory.newTransformer();
			}
			
			
			Result res = new SAXResult(driver.getContentHandler());
			transformer.transform(src, res);
			byte[] content = out.toByteArray();
			
			String mes = Utiles.getMes();
			int año = Utiles.getAño();
		
			
			/* ------ Directorio de año */
			File dirAño = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION
					+ Constantes.SEPARADOR + "pdf" + Constantes.SEPARADOR + año);
			if (!dirAño.exists()) {
				dirAño.mkdir();
			}
			
			File dirMes = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION
					+ Constantes.SEPARADOR + "pdf" + Constantes.SEPARADOR + año + Constantes.SEPARADOR + mes);
			if (!dirMes.exists()) {
				dirMes.mkdir();
			}
			
			try (FileOutputStream f = new FileOutputStream(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION
					+ Constantes.SEPARADOR + "pdf" + Constantes.SEPARADOR + año + Constantes.SEPARADOR + mes +
					Constantes.SEPARADOR + identificador + ".pdf")) {
			
				f.write(content);
				f.flush();
				f.close();
			}
	
			
			Utiles.llamadaProgramaWindows("\"" + Constantes.RUTA_NOMBRE_DIRECTORIO_PDF + Constantes.SEPARADOR +
					Utiles.getAño() + Constantes.SEPARADOR + Utiles.getMes() + Constantes.SEPARADOR  +
					identificador + ".pdf" + "\"" );
		
		} catch (Exception e1) {
			e1.printStackTrace();
			Utiles.mensajeError("ERROR 0008", Constantes.ERROR_0008 + "\n\n" + e1.toString());
		} finally {
			System.gc();
			System.out.println("finalizado el renderizado");
		}

	}
}
