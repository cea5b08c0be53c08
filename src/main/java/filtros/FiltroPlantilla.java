package filtros;

import java.io.File;

/**
 * Acepta solo las plantillas .xsl, nunca una carpeta
 */
public class FiltroPlantilla {

	public boolean accept(File f) {
		return f.isFile() && "xsl".equals(FiltroGIF.getExtension(f));
	}
}
