<?xml version="1.0" encoding="ISO-8859-1"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">

<!-- Plantilla de factura por defecto (XSL-FO para FOP 0.20.5). -->
<!-- Los estilos vienen de parametros.xsl (Herramientas > Estilo Factura). -->
<xsl:include href="parametros/parametros.xsl"/>
<xsl:output method="xml" encoding="ISO-8859-1"/>

<xsl:variable name="DOC" select="/documento"/>
<xsl:variable name="IDIOMA" select="/documento/idioma"/>

<xsl:template match="/">
  <fo:root>
    <fo:layout-master-set>
      <fo:simple-page-master master-name="A4" page-width="21cm" page-height="29.7cm" margin-top="1.2cm" margin-bottom="1.2cm" margin-left="1.5cm" margin-right="1.5cm">
        <fo:region-body/>
      </fo:simple-page-master>
    </fo:layout-master-set>
    <!-- Una copia completa por cada elemento copia. -->
    <xsl:for-each select="/documento/copias/copia">
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body">
          <xsl:call-template name="factura"/>
        </fo:flow>
      </fo:page-sequence>
    </xsl:for-each>
  </fo:root>
</xsl:template>

<xsl:template name="factura">

  <!-- Logotipo: copiaPlantilla sustituye img/logo.gif por la ruta absoluta del logotipo del usuario. -->
  <fo:block text-align="{$ALIGN_LOGOTIPO}">
    <fo:external-graphic src="file:img/logo.gif" height="2cm"/>
  </fo:block>

  <!-- Datos del usuario; el dato 2 es el nombre de la empresa. -->
  <fo:block space-before="4pt" space-after="10pt">
    <fo:block color="{$COLOR_DATOS_USUARIO}" text-align="{$ALIGN_DATOS_USUARIO}" font-weight="{$GROSOR_DATOS_USUARIO}" font-size="{$SIZE_DATOS_USUARIO}" font-family="{$TIPOLETRA_DATOS_USUARIO}"><xsl:value-of select="$DOC/datosUsuario/dato1"/></fo:block>
    <fo:block color="{$COLOR_NOMBRE_EMPRESA}" text-align="{$ALIGN_NOMBRE_EMPRESA}" font-weight="{$GROSOR_NOMBRE_EMPRESA}" font-size="{$SIZE_NOMBRE_EMPRESA}" font-family="{$TIPOLETRA_NOMBRE_EMPRESA}"><xsl:value-of select="$DOC/datosUsuario/dato2"/></fo:block>
    <xsl:for-each select="$DOC/datosUsuario/dato3 | $DOC/datosUsuario/dato4 | $DOC/datosUsuario/dato5 | $DOC/datosUsuario/dato6">
      <fo:block color="{$COLOR_DATOS_USUARIO}" text-align="{$ALIGN_DATOS_USUARIO}" font-weight="{$GROSOR_DATOS_USUARIO}" font-size="{$SIZE_DATOS_USUARIO}" font-family="{$TIPOLETRA_DATOS_USUARIO}"><xsl:value-of select="."/></fo:block>
    </xsl:for-each>
  </fo:block>

  <!-- Tipo, numero y fecha a la izquierda; datos del cliente a la derecha. -->
  <fo:table table-layout="fixed" width="18cm" space-after="12pt">
    <fo:table-column column-width="6cm"/>
    <fo:table-column column-width="0.8cm"/>
    <fo:table-column column-width="11.2cm"/>
    <fo:table-body>
      <fo:table-row>
        <fo:table-cell>
          <fo:table table-layout="fixed" width="6cm">
            <fo:table-column column-width="3cm"/>
            <fo:table-column column-width="3cm"/>
            <fo:table-body>
              <fo:table-row>
                <fo:table-cell number-columns-spanned="2" padding="3pt" border-style="solid" border-width="{$SIZE_BORDES_TIPO_FACTURA}" border-color="{$COLOR_BORDES_TABLAS}">
                  <fo:block color="{$COLOR_TIPO_FACTURA}" text-align="{$ALIGN_TIPO_FACTURA}" font-weight="{$GROSOR_TIPO_FACTURA}" font-size="{$SIZE_TIPO_FACTURA}" font-family="{$TIPOLETRA_TIPO_FACTURA}"><xsl:value-of select="$DOC/tipo"/></fo:block>
                </fo:table-cell>
              </fo:table-row>
              <fo:table-row>
                <xsl:for-each select="$IDIOMA/numero | $IDIOMA/fecha">
                  <fo:table-cell padding="2pt" border-style="solid" border-width="{$SIZE_BORDES_LITERALES_FECHA_FACTURA}" border-color="{$COLOR_BORDES_TABLAS}">
                    <fo:block color="{$COLOR_LITERALES_FECHA_FACTURA}" text-align="{$ALIGN_LITERALES_FECHA_FACTURA}" font-weight="{$GROSOR_LITERALES_FECHA_FACTURA}" font-size="{$SIZE_LITERALES_FECHA_FACTURA}" font-family="{$TIPOLETRA_LITERALES_FECHA_FACTURA}"><xsl:value-of select="."/></fo:block>
                  </fo:table-cell>
                </xsl:for-each>
              </fo:table-row>
              <fo:table-row>
                <xsl:for-each select="$DOC/numFactura | $DOC/fecha">
                  <fo:table-cell padding="2pt" border-style="solid" border-width="{$SIZE_BORDES_DATOS_LITERALES_FECHA_FACTURA}" border-color="{$COLOR_BORDES_TABLAS}">
                    <fo:block color="{$COLOR_DATOS_LITERALES_FECHA_FACTURA}" text-align="{$ALIGN_DATOS_LITERALES_FECHA_FACTURA}" font-weight="{$GROSOR_DATOS_LITERALES_FECHA_FACTURA}" font-size="{$SIZE_DATOS_LITERALES_FECHA_FACTURA}" font-family="{$TIPOLETRA_DATOS_LITERALES_FECHA_FACTURA}"><xsl:value-of select="."/></fo:block>
                  </fo:table-cell>
                </xsl:for-each>
              </fo:table-row>
            </fo:table-body>
          </fo:table>
        </fo:table-cell>
        <fo:table-cell><fo:block/></fo:table-cell>
        <fo:table-cell>
          <fo:table table-layout="fixed" width="11.2cm" border-style="solid" border-width="{$SIZE_BORDES_CLIENTE_RECUADRO}" border-color="{$COLOR_BORDES_TABLAS}">
            <fo:table-column column-width="3.2cm"/>
            <fo:table-column column-width="8cm"/>
            <fo:table-body>
              <fo:table-row>
                <fo:table-cell number-columns-spanned="2" padding="3pt" border-style="solid" border-width="{$SIZE_BORDES_TITULO_CLIENTE}" border-color="{$COLOR_BORDES_TABLAS}">
                  <fo:block color="{$COLOR_TITULO_CLIENTE}" text-align="{$ALIGN_TITULO_CLIENTE}" font-weight="{$GROSOR_TITULO_CLIENTE}" font-size="{$SIZE_TITULO_CLIENTE}" font-family="{$TIPOLETRA_TITULO_CLIENTE}"><xsl:value-of select="$IDIOMA/datosCliente"/></fo:block>
                </fo:table-cell>
              </fo:table-row>
              <xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="$IDIOMA/cliente"/><xsl:with-param name="dato" select="$DOC/datosCliente/cliente"/></xsl:call-template>
              <xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="$IDIOMA/nifcif"/><xsl:with-param name="dato" select="$DOC/datosCliente/nif_cif"/></xsl:call-template>
              <xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="$IDIOMA/direccion"/><xsl:with-param name="dato" select="$DOC/datosCliente/direccion"/></xsl:call-template>
              <xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="$IDIOMA/municipio"/><xsl:with-param name="dato" select="$DOC/datosCliente/municipio"/></xsl:call-template>
              <xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="$IDIOMA/provincia"/><xsl:with-param name="dato" select="$DOC/datosCliente/provincia"/></xsl:call-template>
              <xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="$IDIOMA/telefono"/><xsl:with-param name="dato" select="$DOC/datosCliente/telf"/></xsl:call-template>
            </fo:table-body>
          </fo:table>
        </fo:table-cell>
      </fo:table-row>
    </fo:table-body>
  </fo:table>

  <!-- Conceptos: descripcion, cantidad, precio y subtotal. -->
  <fo:table table-layout="fixed" width="18cm" border-style="solid" border-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_RECUADRO}" border-color="{$COLOR_BORDES_TABLAS}">
    <fo:table-column column-width="10cm"/>
    <fo:table-column column-width="2cm"/>
    <fo:table-column column-width="3cm"/>
    <fo:table-column column-width="3cm"/>
    <fo:table-header>
      <fo:table-row>
        <xsl:for-each select="$IDIOMA/descripcion | $IDIOMA/cantidad | $IDIOMA/precio | $IDIOMA/subtotal">
          <fo:table-cell padding="3pt" border-style="solid" border-width="{$SIZE_BORDES_TITULO_DESCRIPCION_FACTURA}" border-color="{$COLOR_BORDES_TABLAS}">
            <fo:block color="{$COLOR_TITULO_DESCRIPCION_FACTURA}" text-align="{$ALIGN_TITULO_DESCRIPCION_FACTURA}" font-weight="{$GROSOR_TITULO_DESCRIPCION_FACTURA}" font-size="{$SIZE_TITULO_DESCRIPCION_FACTURA}" font-family="{$TIPOLETRA_TITULO_DESCRIPCION_FACTURA}"><xsl:value-of select="."/></fo:block>
          </fo:table-cell>
        </xsl:for-each>
      </fo:table-row>
    </fo:table-header>
    <fo:table-body>
      <xsl:for-each select="$DOC/descFactura/filas/fila">
        <!-- Lineas horizontales entre filas (no encima de la primera). -->
        <xsl:variable name="ANCHO_H">
          <xsl:choose>
            <xsl:when test="position() = 1">0pt</xsl:when>
            <xsl:otherwise><xsl:value-of select="$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES"/></xsl:otherwise>
          </xsl:choose>
        </xsl:variable>
        <fo:table-row>
          <fo:table-cell padding="3pt" border-top-style="solid" border-top-width="{$ANCHO_H}" border-color="{$COLOR_BORDES_TABLAS}">
            <fo:block color="{$COLOR_DESCRIPCIONES_FACTURA}" text-align="{$ALIGN_DESCRIPCIONES_FACTURA}" font-weight="{$GROSOR_DESCRIPCIONES_FACTURA}" font-size="{$SIZE_DESCRIPCIONES_FACTURA}" font-family="{$TIPOLETRA_DESCRIPCIONES_FACTURA}"><xsl:value-of select="descripcion"/></fo:block>
          </fo:table-cell>
          <fo:table-cell padding="3pt" border-top-style="solid" border-top-width="{$ANCHO_H}" border-left-style="solid" border-left-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-color="{$COLOR_BORDES_TABLAS}">
            <fo:block color="{$COLOR_CANTIDADES_FACTURA}" text-align="{$ALIGN_CANTIDADES_FACTURA}" font-weight="{$GROSOR_CANTIDADES_FACTURA}" font-size="{$SIZE_CANTIDADES_FACTURA}" font-family="{$TIPOLETRA_CANTIDADES_FACTURA}"><xsl:value-of select="cantidad"/></fo:block>
          </fo:table-cell>
          <xsl:for-each select="precio | subTotal">
            <fo:table-cell padding="3pt" border-top-style="solid" border-top-width="{$ANCHO_H}" border-left-style="solid" border-left-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-color="{$COLOR_BORDES_TABLAS}">
              <fo:block color="{$COLOR_PRECIOS_FACTURA}" text-align="{$ALIGN_PRECIOS_FACTURA}" font-weight="{$GROSOR_PRECIOS_FACTURA}" font-size="{$SIZE_PRECIOS_FACTURA}" font-family="{$TIPOLETRA_PRECIOS_FACTURA}"><xsl:call-template name="importe"/></fo:block>
            </fo:table-cell>
          </xsl:for-each>
        </fo:table-row>
      </xsl:for-each>
    </fo:table-body>
  </fo:table>

  <!-- Base imponible, impuesto y total. -->
  <fo:table table-layout="fixed" width="18cm" space-before="10pt">
    <fo:table-column column-width="7cm"/>
    <fo:table-column column-width="5cm"/>
    <fo:table-column column-width="6cm"/>
    <fo:table-body>
      <fo:table-row>
        <fo:table-cell><fo:block/></fo:table-cell>
        <fo:table-cell padding="2pt">
          <fo:block color="{$COLOR_SUBTOTALES_FACTURA}" text-align="{$ALIGN_SUBTOTALES_FACTURA}" font-weight="{$GROSOR_SUBTOTALES_FACTURA}" font-size="{$SIZE_SUBTOTALES_FACTURA}" font-family="{$TIPOLETRA_SUBTOTALES_FACTURA}"><xsl:value-of select="$IDIOMA/baseImponible"/></fo:block>
        </fo:table-cell>
        <fo:table-cell padding="2pt">
          <fo:block color="{$COLOR_SUBTOTALES_FACTURA}" text-align="{$ALIGN_SUBTOTALES_FACTURA}" font-weight="{$GROSOR_SUBTOTALES_FACTURA}" font-size="{$SIZE_SUBTOTALES_FACTURA}" font-family="{$TIPOLETRA_SUBTOTALES_FACTURA}"><xsl:for-each select="$DOC/descFactura/baseImponible"><xsl:call-template name="importe"/></xsl:for-each></fo:block>
        </fo:table-cell>
      </fo:table-row>
      <fo:table-row>
        <fo:table-cell><fo:block/></fo:table-cell>
        <fo:table-cell padding="2pt">
          <fo:block color="{$COLOR_SUBTOTALES_FACTURA}" text-align="{$ALIGN_SUBTOTALES_FACTURA}" font-weight="{$GROSOR_SUBTOTALES_FACTURA}" font-size="{$SIZE_SUBTOTALES_FACTURA}" font-family="{$TIPOLETRA_SUBTOTALES_FACTURA}"><xsl:value-of select="$IDIOMA/tipoImpuesto"/><xsl:text> </xsl:text><xsl:value-of select="$DOC/descFactura/porcentajeIva"/><xsl:text> %</xsl:text></fo:block>
        </fo:table-cell>
        <fo:table-cell padding="2pt">
          <fo:block color="{$COLOR_SUBTOTALES_FACTURA}" text-align="{$ALIGN_SUBTOTALES_FACTURA}" font-weight="{$GROSOR_SUBTOTALES_FACTURA}" font-size="{$SIZE_SUBTOTALES_FACTURA}" font-family="{$TIPOLETRA_SUBTOTALES_FACTURA}"><xsl:for-each select="$DOC/descFactura/iva"><xsl:call-template name="importe"/></xsl:for-each></fo:block>
        </fo:table-cell>
      </fo:table-row>
      <fo:table-row>
        <fo:table-cell><fo:block/></fo:table-cell>
        <fo:table-cell padding="2pt">
          <fo:block color="{$COLOR_TOTAL_FACTURA}" text-align="{$ALIGN_TOTAL_FACTURA}" font-weight="{$GROSOR_TOTAL_FACTURA}" font-size="{$SIZE_TOTAL_FACTURA}" font-family="{$TIPOLETRA_TOTAL_FACTURA}"><xsl:value-of select="$IDIOMA/total"/></fo:block>
        </fo:table-cell>
        <fo:table-cell padding="2pt">
          <fo:block color="{$COLOR_TOTAL_FACTURA}" text-align="{$ALIGN_TOTAL_FACTURA}" font-weight="{$GROSOR_TOTAL_FACTURA}" font-size="{$SIZE_TOTAL_FACTURA}" font-family="{$TIPOLETRA_TOTAL_FACTURA}"><xsl:for-each select="$DOC/descFactura/total"><xsl:call-template name="importe"/></xsl:for-each></fo:block>
        </fo:table-cell>
      </fo:table-row>
    </fo:table-body>
  </fo:table>

</xsl:template>

<!-- Fila de la tabla del cliente: literal del idioma y dato del cliente. -->
<xsl:template name="filaCliente">
  <xsl:param name="literal"/>
  <xsl:param name="dato"/>
  <fo:table-row>
    <fo:table-cell padding="2pt" border-style="solid" border-width="{$SIZE_BORDES_LITERALES_CLIENTE}" border-color="{$COLOR_BORDES_TABLAS}">
      <fo:block color="{$COLOR_LITERALES_CLIENTE}" text-align="{$ALIGN_LITERALES_CLIENTE}" font-weight="{$GROSOR_LITERALES_CLIENTE}" font-size="{$SIZE_LITERALES_CLIENTE}" font-family="{$TIPOLETRA_LITERALES_CLIENTE}"><xsl:value-of select="$literal"/></fo:block>
    </fo:table-cell>
    <fo:table-cell padding="2pt" border-style="solid" border-width="{$SIZE_BORDES_DATOS_LITERALES_CLIENTE}" border-color="{$COLOR_BORDES_TABLAS}">
      <fo:block color="{$COLOR_DATOS_LITERALES_CLIENTE}" text-align="{$ALIGN_DATOS_LITERALES_CLIENTE}" font-weight="{$GROSOR_DATOS_LITERALES_CLIENTE}" font-size="{$SIZE_DATOS_LITERALES_CLIENTE}" font-family="{$TIPOLETRA_DATOS_LITERALES_CLIENTE}"><xsl:value-of select="$dato"/></fo:block>
    </fo:table-cell>
  </fo:table-row>
</xsl:template>

<!-- Importe del nodo actual seguido del simbolo de moneda (nada si esta vacio). -->
<xsl:template name="importe">
  <xsl:value-of select="."/>
  <xsl:if test="normalize-space(.) != ''"><xsl:text> </xsl:text><xsl:value-of select="$IDIOMA/simboloMoneda"/></xsl:if>
</xsl:template>

</xsl:stylesheet>
