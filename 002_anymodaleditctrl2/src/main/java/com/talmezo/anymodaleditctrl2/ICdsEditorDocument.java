/*
 * Wraps the ICdsEditorDocument interface of a native object from the JAnyModalEditCtrl2 library,
 * where every method is a native call that reports failure as JComException. It is the hub of the
 * object graph in this package: ICdsEditorDocumentSet.GetDocument returns instances of it, while
 * GetSelection returns an ITextRange, FindMissingRequiredSections an ITextRangeIterator and
 * GetAlerts an IAlertSet. Instances come only from native calls or from coercing an existing
 * JComObject. The static initializer loads the library when the class is first initialized, before
 * any native method can run.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;

public class ICdsEditorDocument extends JComObject {
	public native String getDocumentDate() throws JComException;
	public native void setDocumentDate(String value) throws JComException;
	public native String getDocumentTitle() throws JComException;
	public native void setDocumentTitle(String value) throws JComException;
	public native String getPatientGiven() throws JComException;
	public native void setPatientGiven(String value) throws JComException;
	public native String getPatientFamily() throws JComException;
	public native void setPatientFamily(String value) throws JComException;
	public native String getPatientSuffix() throws JComException;
	public native void setPatientSuffix(String value) throws JComException;
	public native String getPatientID() throws JComException;
	public native void setPatientID(String value) throws JComException;
	public native String getPatientDOB() throws JComException;
	public native void setPatientDOB(String value) throws JComException;
	public native String getAuthorGiven() throws JComException;
	public native void setAuthorGiven(String value) throws JComException;
	public native String getAuthorFamily() throws JComException;
	public native void setAuthorFamily(String value) throws JComException;
	public native String getAuthorSuffix() throws JComException;
	public native void setAuthorSuffix(String value) throws JComException;
	public native int GetPlaybackStart() throws JComException;
	public native int GetPlaybackEnd() throws JComException;
	/**
	 * Takes the model as a JComObject, while SetDocumentModelAsXmlString takes the same name and
	 * version with the model as a String; InsertSectionTemplates and its AsXmlString variant split
	 * the same way.
	 */
	public native void SetDocumentModel(JComObject dom,String name,String version) throws JComException;
	public native void InsertSectionTemplates(JComObject dom) throws JComException;
	public native void SetDocumentModelAsXmlString(String xml,String name,String version) throws JComException;
	public native void InsertSectionTemplatesAsXmlString(String xml) throws JComException;
	public native void ResetDocumentModel() throws JComException;
	public native void RemoveAllSectionTitles() throws JComException;
	public native String GetConceptID(String name) throws JComException;
	public native String GetConceptName(String id) throws JComException;
	public native String GetConceptPropertyNames(String id) throws JComException;
	public native String GetConceptPropertyValue(String id,String name) throws JComException;
	/**
	 * Of the property calls, SetProperty returns an int, DeleteProperty returns a String and
	 * AddProperty takes an extra type argument; the Java side passes these values through
	 * unchanged and gives them no meaning.
	 */
	public native int SetProperty(String section,String name,String value) throws JComException;
	public native void AddProperty(String section,String name,String value,String type) throws JComException;
	public native String GetProperty(String section,String name) throws JComException;
	public native String DeleteProperty(String section,String name) throws JComException;
	public native void SetRelatedEntities(String value) throws JComException;
	public native String GetRelatedEntities() throws JComException;
	public native ITextRange GetSelection() throws JComException;
	/**
	 * GetUnknown and GetWSpell return an untyped JComObject; to use one through a typed view, pass
	 * it to that class's _jalmeroCoerceObject, which throws ClassCastException when the object
	 * lacks the interface.
	 */
	public native JComObject GetUnknown() throws JComException;
	public native JComObject GetWSpell() throws JComException;
	public native void BeginUndoUnit(String name) throws JComException;
	public native void EndUndoUnit() throws JComException;
	public native void InsertSectionTemplatesWithMarkers(JComObject dom,boolean bodyFields,boolean titleFields,boolean skipPresent) throws JComException;
	public native IAlertSet GetAlerts() throws JComException;
	public native void UpdateAlertDisplay() throws JComException;
	public native String getPatientMiddle() throws JComException;
	public native void setPatientMiddle(String value) throws JComException;
	public native ITextRangeIterator FindMissingRequiredSections() throws JComException;
	public native int GetScrollHeight() throws JComException;
	/**
	 * Private so instances come only from _jalmeroCoerceObject or from native factories.
	 */
	private ICdsEditorDocument() { }
	private ICdsEditorDocument(JComObject src) throws JComException {
		// The coerce path loads with owner set to false, while creatable classes such as
		// ScriptEngine pass true for the object they just created; a false result means src does
		// not support this interface.
		if (!__JComLoad(src,false))
			throw new ClassCastException("Object/interface passed does not support \"ICdsEditorDocument\"");
	}
	public static ICdsEditorDocument _jalmeroCoerceObject(JComObject src) throws JComException {
		return new ICdsEditorDocument(src);
	}
	/**
	 * Package-private so the creatable classes in this package can load the instance they get from
	 * __JComNewObj.
	 */
	native boolean __JComLoad(JComObject src,boolean owner) throws JComException;
	static {System.loadLibrary("JAnyModalEditCtrl2");
	}
}
