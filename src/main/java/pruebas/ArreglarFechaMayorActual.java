package pruebas;

import velvirio.Usuario;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 *
 * Corrige un fichero de datos cuya fecha de última conexión es mayor que la actual,
 * sustituyéndola por la fecha actual.
 *
*/
public class ArreglarFechaMayorActual {

	private Usuario usuario;
	private Vector listaClientes;
	private Vector listaEstilos;
	private String plantilla;
	private String contadorFacturas;
	private Vector listaParametros;
	private Date fechaUltimaConexion;
	private int tipoVersion;
	
	public void ejecutar(String rutaNombreOrigen, String rutaNombreDestino) {
		try {
			
			this.cargarAplicacion(rutaNombreOrigen);
	        Calendar c = Calendar.getInstance();
	        fechaUltimaConexion = c.getTime();
	        this.guardarAplicacion(rutaNombreDestino);
	        
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void cargarAplicacion(String path) throws IOException, ClassNotFoundException {

        // se abre el fichero de datos serializados
        FileInputStream ficheroEntrada = new FileInputStream(path);
        ObjectInputStream entrada = new ObjectInputStream(ficheroEntrada);

        // se lee el fichero y se asignan los datos a las variables correspondientes
    	Vector v = (Vector) entrada.readObject();
		usuario = (Usuario) v.get(0);
		listaClientes = (Vector) v.get(1);
		listaEstilos = (Vector) v.get(3);
		plantilla = (String) v.get(4);
		contadorFacturas = (String) v.get(5);
		listaParametros = (Vector) v.get(2);
		try {
			fechaUltimaConexion = (Date) listaParametros.get(0);
		} catch (Exception e) {
	        Calendar c = Calendar.getInstance();
	        fechaUltimaConexion = c.getTime();
		} 
		
		// si el fichero no guarda el tipo de versión se toma la versión de pago
		try {
			tipoVersion = ((Integer) listaParametros.get(1)).intValue();
		} catch (Exception e) {
			tipoVersion = 2;
		}
		
		entrada.close();
    	
    }
	
	public synchronized void guardarAplicacion(String rutaNombre) {
        // se abre el fichero
        try (FileOutputStream ficheroSalida = new FileOutputStream(rutaNombre);
	        ObjectOutputStream salida = new ObjectOutputStream(ficheroSalida)) {

			// se sustituyen la fecha y el tipo de versión guardados, sin tocar el resto
			listaParametros.subList(0, Math.min(2, listaParametros.size())).clear();
			listaParametros.add(0, fechaUltimaConexion);
			listaParametros.add(1, new Integer(tipoVersion));

	        Vector v = new Vector();

	        // se añaden los datos a la lista para escribirlos en el fichero
			v.add(usuario);
			v.add(listaClientes);
			v.add(listaParametros);
			v.add(listaEstilos);
			v.add(plantilla);
			v.add(contadorFacturas);

			// se escriben los datos en el fichero
	        salida.writeObject(v);
	
	        salida.flush();
	        salida.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	public static void main(String[] args) {

		// parámetros de entrada
		String rutaNombreOrigen = System.getProperty("user.dir") + "/src/pruebas/datos.dat";
		String rutaNombreDestino = System.getProperty("user.dir") + "/src/pruebas/datos-Arreglado.dat";
		
		ArreglarFechaMayorActual arreglar = new ArreglarFechaMayorActual();
		arreglar.ejecutar(rutaNombreOrigen, rutaNombreDestino);
		
	}

}
