package util;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import velvirio.DescripcionesFactura;
import velvirio.Factura;
import velvirio.Idioma;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Clase que contiene metodos públicos estáticos útiles para cualquier parte de la aplicación
 */
public class Utiles {
        
    public static int getAño() {
        Calendar cal = Calendar.getInstance();
        int año = cal.get(Calendar.YEAR);
        
        return año;
    }
    
    public static String getMes() {
        String[] meses = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        Calendar cal = Calendar.getInstance();
        int mesInt = cal.get(Calendar.MONTH);
        
        return meses[mesInt];
    }
    
    public static void llamadaProgramaWindows(String rutaYArchivo) {
        try {
            Runtime.getRuntime().exec("cmd /c " + rutaYArchivo);
        } catch (IOException ioe) {
            try{
                Runtime.getRuntime().exec("start " + rutaYArchivo);
            } catch(Exception e) {
                 e.printStackTrace();
                 mensajeError("ERROR 0016", Constantes.ERROR_0016 + "\n\n" + e.toString());
            }
        }
    }
    
    /**
     * Método que muestra un JOptionPane de tipo Información
     * A pulsar el botón aceptar se cierra el JOptionPane
     * 
     * @param tit título del JOptionPane
     * @param msg mensaje que se muestra en el JOptionPane
     */
    public static void mensajeInformacion(String tit, String msg) {
        Object[] options = {"Aceptar"};
        
        JOptionPane.showOptionDialog(null, msg, tit, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    }
    
    /**
     * Método que muestra un JOptionPane de tipo Información
     * 
     * @param tit título del JOptionPane
     * @param msg mensaje que se muestra en el JOptionPane
     * @return int 0 si se pulsa el botón Si
     *            int 1 si se pulsa el botón No
     */
    public static int mensajeConfirmacion(String tit, String msg) {
        Object[] options = {"Si", "No"};
                  
        int op = JOptionPane.showOptionDialog(null, msg, tit, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        
        return op;         
    }
    
    /**
     * Método que muestra un JOptionPane de tipo ERROR
     * A pulsar el botón aceptar se cierra el JOptionPane
     * 
     * @param tit título del JOptionPane
     * @param msg mensaje que se muestra en el JOptionPane
     */
    public static void mensajeError(String tit, String msg) {
        Object[] options = {"Aceptar"};
        
       JOptionPane.showOptionDialog(null, msg, tit, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]); 
        
    }
    
    /** Método que recibe una cadena de caracteres y transforma los caracteres que genera el xml.
     *  Se recibe por parámetro una cadena y se le reemplazan los caracteres conflictivos y la
     *  devuelve para que se pueda introducir en el XML.
     *  Es necesario transformar ciertos caracteres para que el XML se pueda validar.
     * 
     * @param cadena Cadena de caracteres a transformar
     * @return cadena enviada como parametro con los caracteres formateados
     */
    public static String formatearParaXml(String cadena) {
        cadena = cadena.replaceAll("&", "&amp;");
        cadena = cadena.replaceAll("<", "&lt;");
        cadena = cadena.replaceAll(">", "&gt;");
        cadena = cadena.replaceAll("\"", "&quot;");
        cadena = cadena.replaceAll("'", "&apos;");
        cadena = cadena.replaceAll("€", "&#x20AC;");
        
        return cadena;
    }
    
    public static String formatearDouble(double value) {
        String pattern = "##,###,##0.00";
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        String output = myFormatter.format(value);
        
        return output;
    }
    
    public static String formatearNombreFactura(Factura fac) {
        String[] caracteresPermitidos = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "_", "$", ".", "-", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String aux = fac.cliente.cliente.toLowerCase() + "_" + fechaActual("-").substring(3, fechaActual("-").length()) + "_" + fac.tipo.toLowerCase() + "_" +fac.numero.toLowerCase();
        String letra;
        String nombreXml = "";
        boolean esta;
        
        // recorrer la cadena y ir comprobando letra a letra si es valida
        for(int i=0;i<aux.length();i++) {
            esta=false;
            letra = aux.substring(i, i+1);
            for(int j=0;!esta && j < caracteresPermitidos.length;j++) {
                if(caracteresPermitidos[j].equals(letra)) {
                    esta = true;
                    nombreXml = nombreXml + letra;
                }
            }
            // si no esta entre las validas podria ser una letra acentuada, una ñ o un espacio
            if (!esta){
                if (letra.equals("á")) {
                    nombreXml = nombreXml + "a";
                } else if(letra.equals("é")) {
                    nombreXml = nombreXml + "e";
                } else if(letra.equals("í")) {
                    nombreXml = nombreXml + "i";
                } else if(letra.equals("ó")) {
                    nombreXml = nombreXml + "o";
                }
                else if(letra.equals("ú")) {
                    nombreXml = nombreXml + "u";
                } else if(letra.equals("ü")) {
                    nombreXml = nombreXml + "u";
                } else if(letra.equals("ñ")) {
                    nombreXml = nombreXml + "n";
                } else if(letra.equals(" ")) {
                    nombreXml = nombreXml + "_";
                }
            }
        }
        
       return nombreXml; 
    }
    
    
    /**
     * Método que devuelve la fecha actual en el formato pasado
     * como parámetro
     * Dia, Mes, Año
     * 
     * @param separador - carácter para separar los elementos de la fecha
     * @return fecha actual con dos dígitos para día y mes
     */
    public static String fechaActual(String separador) {
        String res = "";
        Calendar cal = Calendar.getInstance();
        
        //obtener día
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        String sDia = new Integer(dia).toString();
        if(sDia.length() == 1) {
            sDia = "0" + sDia;
        }
        
        //obtener mes
        int mes = cal.get(Calendar.MONTH);
        String sMes = new Integer(mes + 1).toString();
        if(sMes.length() == 1) {
            sMes = "0" + sMes;
        }
        
        //obtener año
        int año = cal.get(Calendar.YEAR);
        String sAño = new Integer(año).toString();
        
        res = sDia + separador + sMes + separador + sAño;
        
        return res;
    }

    
    /**
     * Formatea una fecha, recibida por parámetro
     * a una cadena
     * 
     * @param fecha - instancia de tipo Date
     * @param separador - separador para formatear la fecha
     * 
     * @return - devuelve una cadena de texto con la fecha formateada
     */
    public static String getFecha(Date fecha, String separador) {
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        
        //obtener día
        String dia = Utiles.complementar(new Integer(c.get(Calendar.DAY_OF_MONTH)).toString(), '0', true, 2);
        
        //obtener mes
        String mes = Utiles.complementar(new Integer(c.get(Calendar.MONTH) + 1).toString(), '0', true, 2);
        
        return dia + separador + mes + separador + c.get(Calendar.YEAR);
    }
    
    /**
     * Convierte una cadena de texto en HASH (MD5 y Base64)
     * 
     * @param cadena
     * @return - devuelve el hash MD5 con codificación Base64
     * @throws GeneralSecurityException
     * @throws UnsupportedEncodingException
     */
    public static String getMD5Base64(String cadena) throws GeneralSecurityException, UnsupportedEncodingException {
        // Obtiene el objeto para calcular el resumen MD5.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(cadena.getBytes("UTF-8"));
        byte[] hash = digest.digest();

        // Codifica en Base64 el contenido, utilizando la clase de esquemas de XML.
        Base64 base64 = new Base64();
        return base64.encode (hash);
    }
    
    /**
     * Método que copia el fichero origen al fichero destino
     * 
     * @param rutaNombreOrigen - ruta completa y nombre del fichero origen
     * @param rutaNombreDestino - ruta completa y nombre del fichero destino
     * 
     * @throws Exception si no puede realizar la copia
     */
    public static void copiaFichero(String rutaNombreOrigen, String rutaNombreDestino) throws Exception {
        BufferedReader entrada = new BufferedReader(new FileReader(rutaNombreOrigen));
        BufferedWriter escritor = new BufferedWriter(new FileWriter(rutaNombreDestino, false));
        String fila = "";

        while ((fila = entrada.readLine()) != null) {
            escritor.write(fila);
            escritor.newLine();
        }
        entrada.close();
        escritor.flush();
        escritor.close();
    }
    
    /**
     * Copia la plantilla al fichero destino sustituyendo la ruta
     * del logotipo por la ruta completa y el nombre del logotipo
     * de la empresa
     * 
     * @param rutaNombreOrigen - ruta completa y nombre del fichero origen
     * @param rutaNombreDestino - ruta completa y nombre del fichero destino
     * 
     * @throws Exception
     */
    public static void copiaPlantilla(String rutaNombreOrigen, String rutaNombreDestino) throws Exception {
        BufferedReader entrada = new BufferedReader(new FileReader(rutaNombreOrigen));
        BufferedWriter escritor = new BufferedWriter(new FileWriter(rutaNombreDestino, false));
        String fila = "";

        while ((fila = entrada.readLine()) != null) {
            fila = fila.replace("img/logo.gif", Constantes.RUTA_NOMBRE_FICHERO_LOGOTIPO);
            escritor.write(fila);
            escritor.newLine();
        }
        entrada.close();
        escritor.flush();
        escritor.close();
    }
    
    public static void grabarXmlEnDisco(Factura fac, String nombreDoc, int tipoVersion) {
        String idPlantilla = fac.idPlantilla;
        String numFactura = fac.numero;
        String tipo = fac.tipo;
        String fecha = fac.fecha;
        int copias = fac.numCopias;
        int numDescripciones = fac.numDescripciones;
            
        //datos usuario
        String dato1Usuario = fac.usuario.dato1;
        String dato2Usuario = fac.usuario.dato2;
        String dato3Usuario = fac.usuario.dato3;
        String dato4Usuario = fac.usuario.dato4;
        String dato5Usuario = fac.usuario.dato5;
        String dato6Usuario = fac.usuario.dato6;
            
        //datos cliente
        String nif_cifCliente = fac.cliente.nif_cif;
        String nombreCliente = fac.cliente.cliente;
        String direccionCliente = fac.cliente.direccion;
        String municipioCliente = fac.cliente.municipio;
        String provinciaCliente = fac.cliente.provincia;
        String telefonoCliente =fac.cliente.telefono;
        
        //cuerpo factura
        Vector descFactura = fac.listaDescFacturas;
        String baseImponible = fac.baseImponible;
        String iva = fac.iva;
        String porcentajeIva = fac.porcentajeIva;
        String total = fac.total;
        
        String contenido = "";
        contenido = contenido + "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n";
        contenido = contenido + "    <documento>\r\n";

        //campo <idPlantilla>
        contenido = contenido + "\t<idPlantilla>" + Utiles.formatearParaXml(idPlantilla) + "</idPlantilla>\r\n";

        //campo <version>
        contenido = contenido + "\t<version>" + Constantes.VERSION + "</version>\r\n";

        //campo <numFactura>
        contenido = contenido + "\t<numFactura>" + Utiles.formatearParaXml(numFactura) + "</numFactura>\r\n";

        //campo <tipo>
        contenido = contenido + "       <tipo>" + Utiles.formatearParaXml(tipo) + "</tipo>\r\n";

        //campo <fecha>
        contenido = contenido + "\t<fecha>" + Utiles.formatearParaXml(fecha) + "</fecha>\r\n";
                
        //numDescripciones
        contenido = contenido + "\t<numDescripciones>" + numDescripciones + "</numDescripciones>\r\n";
        
        // copias
        contenido = contenido + "\t<copias>\r\n";
        for(int i = 0; i < copias; i++) {
            contenido = contenido + "\t\t<copia id=\"" + i + "\">" +  "copia" + i + "</copia>\r\n";
        }
        contenido = contenido + "\t</copias>\r\n";

        //datos usuario    
        contenido = contenido + "\t<datosUsuario>\r\n";
        contenido = contenido + "\t\t<dato1>" + Utiles.formatearParaXml(dato1Usuario) + "</dato1>\r\n";
        contenido = contenido + "\t\t<dato2>" + Utiles.formatearParaXml(dato2Usuario) + "</dato2>\r\n";
        contenido = contenido + "\t\t<dato3>" + Utiles.formatearParaXml(dato3Usuario) + "</dato3>\r\n";
        contenido = contenido + "\t\t<dato4>" + Utiles.formatearParaXml(dato4Usuario) + "</dato4>\r\n";
        contenido = contenido + "\t\t<dato5>" + Utiles.formatearParaXml(dato5Usuario) + "</dato5>\r\n";
        contenido = contenido + "\t\t<dato6>" + Utiles.formatearParaXml(dato6Usuario) + "</dato6>\r\n";
        contenido = contenido + "\t</datosUsuario>\r\n";

        //campo <datosCliente>
        contenido = contenido + "\t<datosCliente>\r\n";
        contenido = contenido + "\t\t<cliente>" + Utiles.formatearParaXml(nombreCliente) + "</cliente>\r\n";
        contenido = contenido + "\t\t<nif_cif>"  + Utiles.formatearParaXml(nif_cifCliente)  + "</nif_cif>\r\n";
        contenido = contenido + "\t\t<provincia>"  + Utiles.formatearParaXml(provinciaCliente)  + "</provincia>\r\n";
        contenido = contenido + "\t\t<municipio>"  + Utiles.formatearParaXml(municipioCliente)  + "</municipio>\r\n";
        contenido = contenido + "\t\t<direccion>"  + Utiles.formatearParaXml(direccionCliente)  + "</direccion>\r\n";
        contenido = contenido + "\t\t<telf>"  + Utiles.formatearParaXml(telefonoCliente)  + "</telf>\r\n";
        contenido = contenido + "\t</datosCliente>\r\n";
        
        // idioma
        contenido = contenido + "\t\t<idioma>\r\n";
        contenido = contenido + "\t\t<numero>" + Utiles.formatearParaXml(Idioma.getNumero()) + "</numero>\r\n";
        contenido = contenido + "\t\t<fecha>" + Utiles.formatearParaXml(Idioma.getFecha()) + "</fecha>\r\n";
        contenido = contenido + "\t\t<cliente>" + Utiles.formatearParaXml(Idioma.getCliente()) + "</cliente>\r\n";
        contenido = contenido + "\t\t<nifcif>" + Utiles.formatearParaXml(Idioma.getNifcif()) + "</nifcif>\r\n";
        contenido = contenido + "\t\t<direccion>" + Utiles.formatearParaXml(Idioma.getDireccion()) + "</direccion>\r\n";
        contenido = contenido + "\t\t<municipio>" + Utiles.formatearParaXml(Idioma.getMunicipio()) + "</municipio>\r\n";
        contenido = contenido + "\t\t<provincia>" + Utiles.formatearParaXml(Idioma.getProvincia()) + "</provincia>\r\n";
        contenido = contenido + "\t\t<telefono>" + Utiles.formatearParaXml(Idioma.getTelefono()) + "</telefono>\r\n";
        contenido = contenido + "\t\t<datosCliente>" + Utiles.formatearParaXml(Idioma.getDatosCliente()) + "</datosCliente>\r\n";
        contenido = contenido + "\t\t<descripcion>" + Utiles.formatearParaXml(Idioma.getDescripcion()) + "</descripcion>\r\n";
        contenido = contenido + "\t\t<cantidad>" + Utiles.formatearParaXml(Idioma.getCantidad()) + "</cantidad>\r\n";
        contenido = contenido + "\t\t<precio>" + Utiles.formatearParaXml(Idioma.getPrecio()) + "</precio>\r\n";
        contenido = contenido + "\t\t<subtotal>" + Utiles.formatearParaXml(Idioma.getSubtotal()) + "</subtotal>\r\n";
        contenido = contenido + "\t\t<baseImponible>" + Utiles.formatearParaXml(Idioma.getBaseImponible()) + "</baseImponible>\r\n";
        contenido = contenido + "\t\t<tipoImpuesto>" + Utiles.formatearParaXml(Idioma.getTipoImpuesto()) + " " + "</tipoImpuesto>\r\n";
        contenido = contenido + "\t\t<simboloMoneda>" + Utiles.formatearParaXml(Idioma.getSimboloMoneda()) + "</simboloMoneda>\r\n";
        contenido = contenido + "\t\t<total>" + Utiles.formatearParaXml(Idioma.getTotal()) + "</total>\r\n";
        contenido = contenido + "\t</idioma>\r\n";
         
        
        // nodo campo <descFactura>
        contenido = contenido + "\t<descFactura>\r\n";
        contenido = contenido + "\t\t<filas>\r\n";
        for(int i = 0; i <= fac.numDescripciones; i++) {
            contenido = contenido + "\t\t\t<fila>\r\n";
            contenido = contenido + "\t\t\t\t<descripcion>" + Utiles.formatearParaXml((( DescripcionesFactura)(descFactura.get(i))).descripcion) + " " + "</descripcion>\r\n";
            contenido = contenido + "\t\t\t\t<precio>" + ( ( DescripcionesFactura)(descFactura.get(i))).precio + "</precio>\r\n";
            contenido = contenido + "\t\t\t\t<cantidad>" + ( ( DescripcionesFactura)(descFactura.get(i))).cantidad + "</cantidad>\r\n";
            contenido = contenido + "\t\t\t\t<subTotal>" + ( ( DescripcionesFactura)(descFactura.get(i))).subtotal + "</subTotal>\r\n";
            contenido = contenido + "\t\t\t</fila>\r\n";
        }
        contenido = contenido + "\t\t</filas>\r\n";

        //campo <baseImponible>
        contenido = contenido + "\t\t<baseImponible>" + baseImponible + "</baseImponible>\r\n";

        //campo <iva>
        contenido = contenido + "\t\t<iva>" + iva + "</iva>\r\n";

        //campo <porcentajeIva>
        contenido = contenido + "\t\t<porcentajeIva>" + porcentajeIva + "</porcentajeIva>\r\n";

        //campo <total>
        if (tipoVersion != 0) {// significa que no es la versión de prueba
            contenido = contenido + "\t\t<total>" + total + "</total>\r\n";
        }
        else {
            contenido = contenido + "\t\t<total>Versión de Prueba XXX.XX</total>\r\n";
        }

        contenido = contenido + "\t</descFactura>\r\n";

        // cierre documento
        contenido = contenido + "</documento>\r\n";
                  
        try {
            // Se escribe el contenido en el fichero
            String path = Constantes.RUTA_NOMBRE_DIRECTORIO_XML + Constantes.SEPARADOR + nombreDoc + ".xml";
            
            Writer escritor = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, false), "ISO-8859-1"));
            escritor.write(contenido);
                  
            escritor.flush();
            escritor.close();
                  
        } catch (IOException e1) {
            e1.printStackTrace();
            Utiles.mensajeError("ERROR 0017", Constantes.ERROR_0017 + "\n\n" + e1.toString());
        }
    }
    
    /**
     * Devuelve una cadena de caracteres pasada por parámetro
     * rellenada con un carácter de relleno. Lo rellenará por la
     * izquierda o por la derecha según le indiquemos con el parámetro
     * izquierda. El parámetro cont nos indica cual será el tamaño de
     * la cadena completa con el relleno
     * 
     * @param cadena cadena de texto a rellenar
     * @param relleno carácter de relleno
     * @param izquierda si es cierto lo rellena por la izquierda
     *                  en caso contrario, por la derecha
     * @param cont longitud final de la cadena de texto
     * 
     * @return completa de caracteres devuelta
     */
    public static String complementar(String cadena, char relleno, boolean izquierda, int cont){
        
        while(cadena.length() < cont) {
            if(izquierda) {
                cadena = relleno + cadena;
            } else {
                cadena += relleno;
            }
        }
        return cadena;
    }
}
