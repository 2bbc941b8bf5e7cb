/*
 * Reads a small XML manifest with a SAX parser and keeps five string values from it: version,
 * name, uri, md5 and format. parse streams the input through a fresh ManifestHandler, whose
 * startElement copies the value attribute of each matching element into the enclosing object's
 * fields, so the getters report whatever the last matching element set. Nothing resets these
 * fields, so a second parse on the same object keeps values the new document does not mention.
 * parse returns 0 on success or a negative code that names the failure.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ManifestParser{
	// Titan hot-fix hook; when set, it may take over the methods below
	public static Interceptable $ic;
	
	public String TAG = "ManifestXml";
	
	/**
	 * Stays null when the factory cannot build a parser, and parse then reports -5000.
	 */
	public SAXParser parser = null;
	
	public String version = null;
	public String name = null;
	public String uri = null;
	public String md5 = null;
	public String format = null;
	
	/**
	 * Inner rather than static, so its callbacks write straight into the enclosing parser's
	 * fields; parse creates a new instance for every call.
	 */
	private class ManifestHandler extends DefaultHandler{
		// Titan hot-fix hook; when set, it may take over the methods below
		public static Interceptable $ic;

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			// A non-null hook result ends the method and supplies its return value where there is
			// one; a null result, or no hook, runs the normal body. Every hooked method in this
			// file follows this rule.
			Interceptable interceptable = $ic;
			if ( interceptable != null ){
				Object[] args = new Object[4];
				args[0] = ch;
				args[1] = start;
				args[2] = length;
				if ( interceptable.invokeCommon(16822, this, args) != null ){
					return;
				}
			}
			// DefaultHandler ignores character data, so text between tags never reaches the
			// fields; only attributes are read.
			super.characters(ch, start, length);
		}

		@Override
		public void endDocument() throws SAXException {
			Interceptable interceptable = $ic;
			if ( interceptable == null || interceptable.invokeV(16823, this) == null ){
				super.endDocument();
				PlayerConfig.logInfo(TAG, "> endDocument");
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName)	throws SAXException {
			Interceptable interceptable = $ic;
			if ( interceptable == null || interceptable.invokeLLL(16824, this, uri, localName, qName) == null ){
				super.endElement(uri, localName, qName);
			}
		}

		@Override
		public void error(SAXParseException e) throws SAXException {
			Interceptable interceptable = $ic;
			// DefaultHandler.error does nothing, so a recoverable parse error only gets logged and
			// parsing continues.
			if ( interceptable == null || interceptable.invokeL(16825, this, e) == null ){
				super.error(e);
				PlayerConfig.logError(TAG, "error ...");
			}
		}

		@Override
		public void fatalError(SAXParseException e) throws SAXException {
			Interceptable interceptable = $ic;
			// DefaultHandler.fatalError rethrows e, so a fatal error ends parsing and parse
			// returns -5001.
			if ( interceptable == null || interceptable.invokeL(16826, this, e) == null ){
				super.fatalError(e);
				PlayerConfig.logError(TAG, "fatalError ...");
			}
		}

		@Override
		public void startDocument() throws SAXException {
			Interceptable interceptable = $ic;
			if ( interceptable == null || interceptable.invokeV(16827, this) == null ){
				super.startDocument();
				PlayerConfig.logInfo(TAG, "startDocument <");
			}
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			Interceptable interceptable = $ic;
			if ( interceptable != null ){
				Object[] args = new Object[5];
				args[0] = uri;
				args[1] = localName;
				args[2] = qName;
				args[3] = attributes;
				if ( interceptable.invokeCommon(16828, this, args) != null ){
					return;
				}
			}
			// Names are matched on qName ignoring case, so <MD5 value="..."/> sets md5 just as
			// <md5 value="..."/> does. An element without a value attribute sets its field to
			// null, and a repeated element overwrites the earlier value.
			super.startElement(uri, localName, qName, attributes);
			if ( qName.equalsIgnoreCase("version") ){
				version = attributes.getValue("value");
				PlayerConfig.logInfo(TAG, "startElement get version:" + version);
			} else if ( qName.equalsIgnoreCase("name") ){
				name = attributes.getValue("value");
				PlayerConfig.logInfo(TAG, "startElement get name:" + name);
			} else if ( qName.equalsIgnoreCase("uri") ){
				// The uri parameter shadows the outer field, so the field has to be reached
				// through ManifestParser.this.
				ManifestParser.this.uri = attributes.getValue("value");
				PlayerConfig.logInfo(TAG, "startElement get uri:" + ManifestParser.this.uri);
			} else if ( qName.equalsIgnoreCase("md5") ){
				md5 = attributes.getValue("value");
				PlayerConfig.logInfo(TAG, "startElement get md5:" + md5);
			} else if ( qName.equalsIgnoreCase("format") ){
				format = attributes.getValue("value");
				PlayerConfig.logInfo(TAG, "startElement get format:" + format);
			}
		}
	}
	
	public ManifestParser(){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// keep external entities out of the downloaded manifest
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException | SAXException e) {
			// parser does not support these features; its defaults stay
		}
		// A failure here is only printed and leaves parser null.
		try {
     		parser = factory.newSAXParser();
     		PlayerConfig.logInfo(TAG, "ManifestXml create parser ok ...");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
	
	public int parse(InputStream stream){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeL(16846, this, stream);
			if ( result != null ){
				return result.intValue;
			}
		}
		// 0 means success, -5000 no parser, -5001 a SAX failure including fatal XML errors, and
		// -5002 a read failure. ModuleDownloader.errorMessage names these same three codes.
		int res = 0;
		if ( parser != null ){
			try {
				parser.parse(stream, new ManifestHandler());
			} catch (SAXException e) {
				e.printStackTrace();
				res = -5001;
			} catch (IOException e) {
				e.printStackTrace();
				res = -5002;
			}
		} else
			res = -5000;
		
		return res;
	}
	
	public String getVersion(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16830, this);
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		return version;
	}

	public String getName(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16833, this);
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		return name;
	}
	
	public String getUri(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16836, this);
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		return uri;
	}

	public String getMd5(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16839, this);
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		return md5;
	}
	
	public String getFormat(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16842, this);
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		return format;
	}
}
