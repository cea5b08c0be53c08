/*
 * Starts rendering for one identifier by pairing its XML data file with a chosen XSL template from
 * the application data directory and handing both to a HiloRenderizado. The constructor does all
 * the work: it sets FOP's screen logger to warnings, builds both paths, wraps them as
 * StreamSources and starts the renderer.
 */
package velvirio;

import hilos.HiloRenderizado;

import java.io.File;
import java.util.Calendar;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.fop.messaging.MessageHandler;

import util.Constantes;

public class GenerarFactura{

    /**
     * Base name of the XML data file, also passed to the renderer.
     */
    public String identificador = "";
    Logger log = null;

    public GenerarFactura(String _id, String nombrePlantilla) throws Exception {
        identificador = _id;
        if(log == null) {
            // Only warnings and above from FOP's message handler reach the console.
            log = new ConsoleLogger(ConsoleLogger.LEVEL_WARN);
            MessageHandler.setScreenLogger(log);
        }
        // Example: id "abc" gives the data directory, then xml, then abc.xml, and template
        // "Plantilla01.xsl" gives the data directory, then xsl, then Plantilla01.xsl, joined by
        // Constantes.SEPARADOR.
        String rutaXml = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION
        + Constantes.SEPARADOR + "xml"
        + Constantes.SEPARADOR   + identificador + ".xml";
        String rutaXsl       = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION +
        Constantes.SEPARADOR + "xsl" +
        Constantes.SEPARADOR   + nombrePlantilla;
        if(rutaXml!=null && rutaXsl!=null) {
            final Source src = new StreamSource( new File(rutaXml) );
            final Source xslt = new StreamSource( new File(rutaXsl) );
            HiloRenderizado hr = new HiloRenderizado(src,xslt,identificador);
            // Rendering proceeds after start(), so output may not exist yet when the constructor
            // returns.
            hr.start();
        }
        else {
            System.out.println("Error");
        }
    }

    // Obtener año actual
    private int getAño(){
        Calendar cal = Calendar.getInstance();
        int año = cal.get(Calendar.YEAR);
        return año;
    }

    // Obtener mes actual
    private String getMes(){
        // Calendar.MONTH is zero-based, so index 0 is Enero and 11 is Diciembre, matching this
        // array order.
        String[] meses = {
                "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
                "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre" , "Diciembre"
        };
        Calendar cal = Calendar.getInstance();
        int mesInt = cal.get(Calendar.MONTH);
        return meses[mesInt];
    }
    
    
    
    /**
     * Runs one render from the command line, printing any setup exception to standard error.
     */
    public static void main(String args[]){
        try {
            GenerarFactura genf = new GenerarFactura("e_04-2006_factura_8", "Plantilla01.xsl");
        }
        catch (Exception e) {
            System.err.println(e.toString());
        }
    }

}
