package jalmero;

import java.util.Date;

/**
 * Class for a com VARIANT, allows management of VARIANTs 
 * being what they really are : a union of various types.
 *
 */
public class JComVariant {     

     /**
      * Type codes read by getType and written by setType. An array type is one of these codes with
      * bit 0x2000 or 0x1000 also set. For example, 0x2000 | VARIANT_INT = 0x2016, and its element
      * type is 22.
      */
     public static final int VARIANT_INT4 = 3;
     public static final int VARIANT_INT = 22;
     public static final int VARIANT_SHORT = 2;
     public static final int VARIANT_BOOLEAN = 11;
     public static final int VARIANT_EMPTY = 0;
     public static final int VARIANT_NULL = 1;
     public static final int VARIANT_FLOAT = 4;
     public static final int VARIANT_DOUBLE = 5;
     public static final int VARIANT_STRING = 8;
     public static final int VARIANT_JCOMOBJ = 9;
     /**
      * No getter, getObject case or toString case handles this code, so getObject returns null and
      * toString returns "<Unsupported-variant>".
      */
     public static final int VARIANT_ERROR = 10;
     public static final int VARIANT_CHAR = 16;
     public static final int VARIANT_BYTE = 17;
     public static final int VARIANT_UINT4 = 19;
     public static final int VARIANT_UINT = 23;
     public static final int VARIANT_USHORT = 18;
     public static final int VARIANT_CY = 6;
     public static final int VARIANT_DATE = 7;
     /**
      * getObject and toString do not handle this code either; a FILETIME value is only reachable
      * through getFileTime and setFileTime.
      */
     public static final int VARIANT_FILETIME = 64;
     /**
      * This code is only handled as an array element type. A plain VARIANT_VARIANT without an
      * array bit makes getObject return null.
      */
     public static final int VARIANT_VARIANT = 12;
     /**
      * getObject turns any failure reading a record into null.
      */
     public static final int VARIANT_RECORD = 36;
    
     /** Create non initialized variant */
     public JComVariant() { setType(VARIANT_EMPTY); }
            
     /** Create variant a byte value */
     public JComVariant(byte val) { setByte(val); setType(VARIANT_BYTE); }

     /** Create variant an integer value */
     public JComVariant(int val) { setInt(val); setType(VARIANT_INT); }

     /** Create variant a float value */
     public JComVariant(float val) { setFloat(val); setType(VARIANT_FLOAT); }

     /** Create variant a double value */
     public JComVariant(double val) { setDouble(val); setType(VARIANT_DOUBLE); }

     /** Create variant a string value */
     public JComVariant(String val) { setString(val); setType(VARIANT_STRING); }

     /** Create variant a date-time value*/
     public JComVariant(Date val) { setDate(val); setType(VARIANT_DATE); }

     /** Create variant a boolean-type value */
     public JComVariant(boolean val) { setBoolean(val); setType(VARIANT_BOOLEAN); }

     /** Create variant a record-type value */
     public JComVariant(JComRecord val) throws JComException { setRecord(val); setType(VARIANT_RECORD); }

     /** Create variant a JComObject-type value */
     public JComVariant(JComObject val) { setJcomObject(val); setType(VARIANT_JCOMOBJ); }

     /** VARIANT has a byte type or character type */
     public boolean  isByte() { int vType = getType();
                                // CHAR and BYTE both map to a Java byte, so character values come
                                // back signed.
                                return ((vType == VARIANT_CHAR) || (vType == VARIANT_BYTE)); }

     /** VARIANT has a short type */
     public boolean  isShort() { int vType = getType();
                                 return (vType == VARIANT_SHORT) || (vType == VARIANT_USHORT); }

     /** VARIANT has a boolean type */
     public boolean  isBoolean() { return getType() == VARIANT_BOOLEAN; }

     /** VARIANT has an int type */
     public boolean  isInt() { int vType = getType();
                               // All four integer codes are read with getInt into a 32-bit Java
                               // int.
                               return (vType == VARIANT_INT4) || (vType == VARIANT_UINT4)
                                   || (vType == VARIANT_INT) || (vType == VARIANT_UINT); }

     /** VARIANT has a float type */
     public boolean  isFloat() { return getType() == VARIANT_FLOAT; }

     /** VARIANT has a double type */
     public boolean  isDouble() { return getType() == VARIANT_DOUBLE; }

     /** VARIANT has a string type */
     public boolean  isString() { return getType() == VARIANT_STRING; }

     /** VARIANT has a date-time type */
     public boolean  isDate() { return getType() == VARIANT_DATE; }

     /** VARIANT has a currency type */
     public boolean  isCurrency() { return getType() == (VARIANT_CY); }

     /** VARIANT has a JCOM object type (dispatch or unknown interface) */
     public boolean  isJComObject() { int vType = getType();
                                      // Code 13 is treated everywhere in this class exactly like
                                      // VARIANT_JCOMOBJ.
                                      return (vType == VARIANT_JCOMOBJ) || (vType == 13); }

     /** VARIANT has an array type */
     public boolean  isArray() {  
                                   int vType = getType();
                                   // Either array bit alone is enough to count as an array. The
                                   // element type is not checked here.
                                   return (((vType & 0x2000) != 0) || ((vType & 0x1000) != 0)) ;
                               }

    /** Returns in which type the VARIANT array (if any) is */
    public int getArrayType()
    {
        // For a non-array this returns 0. No element code compared in the is...Array methods is 0,
        // so they are all false for non-arrays.
        int vType = getType();
        // Clears both array bits and keeps the rest. For example, 0x2000 | VARIANT_DOUBLE = 0x2005
        // gives back 5.
        if( ((vType & 0x2000) != 0 ) || ((vType & 0x1000) != 0 ))
            return (vType & (~0x2000) & ~0x1000);
        else
            return 0;
    }

    /** VARIANT has a byte or character array type */
    public boolean  isByteArray() {  
                                    int vType = getArrayType();
                                    return( (vType == VARIANT_CHAR)
                                      || (vType == VARIANT_BYTE) ) ;
                                }

     /** VARIANT has a boolean array type */
     public boolean  isBooleanArray() {  
                                    return getArrayType() == VARIANT_BOOLEAN; 
                                         }
     
     /** VARIANT has an int array type */
     public boolean  isIntArray() {  
                                    int vType = getArrayType();
                                    return (vType == VARIANT_INT4) || (vType == VARIANT_UINT4)
                                                    || (vType == VARIANT_INT) || (vType == VARIANT_UINT);
                                 }

     /** VARIANT has a short array type */
     public boolean  isShortArray() {  
                                    int vType = getArrayType();
                                    return (vType == VARIANT_SHORT) || (vType == VARIANT_USHORT); 
                                    }
    
     /** VARIANT has a float array type */
     public boolean  isFloatArray() {  
                                    return getArrayType() == VARIANT_FLOAT; 
                                    }

     /** VARIANT has a double array type */
     public boolean  isDoubleArray() {  
                                     return getArrayType() == VARIANT_DOUBLE; 
                                     }

     /** VARIANT has a string array type */
     public boolean  isStringArray() {  
                                     return getArrayType() == VARIANT_STRING; 
                                     }
     /** VARIANT has a date-time array type */
     public boolean  isDateArray() {  
                                     return getArrayType() == VARIANT_DATE; 
                                     }
     /** VARIANT has a currency array type */
     public boolean  isCurrencyArray() { return getArrayType() == VARIANT_CY; }

     /** VARIANT has a VARIANT array type */
     public boolean  isVariantArray() {  
                                       return getArrayType() == VARIANT_VARIANT; 
                                      }

     /** Check if type is a JComObject array type*/
     public boolean  isJComObjectArray() {  
                                       // Code 13 is accepted as an element type alongside
                                       // VARIANT_JCOMOBJ, as in the scalar check.
                                       return ((getArrayType() == VARIANT_JCOMOBJ) || (getArrayType() == 13)); 
                                      }

     /** Check if type is a Record type*/
     public boolean  isRecord() {return getType() == VARIANT_RECORD;}

     /** Check if variant is multi dimensional array */
     public boolean isMultiDimensionalArray()
     {
         // A one-dimensional array gives false here.
         return getNumberOfArrayDimensions() > 1;
     }

     /** Returns number of dimensions in array */
     public native int getNumberOfArrayDimensions();

     /** Returns JComRecord class, if the variant is recordType. */
     public native Class getRecordClass();
     
     /** Returns the value of this variant in a Java Object, NULL if such transformation is not possible. */
     public Object getObject()
     {
        // Maps the type code to a boxed Java value or a Java array. A null result can mean an
        // empty value, a null value, a failed record read or an unsupported code; callers cannot
        // tell these apart.
        int vType = getType();
        switch(vType)
        {
            case VARIANT_EMPTY:
            case VARIANT_NULL:
                // Code 24 gives null, the same as VARIANT_EMPTY and VARIANT_NULL.
                case 24: return null;
            case VARIANT_RECORD:
                // Any exception from reading the record, checked or not, is swallowed and turned
                // into null.
                try{
                    return getRecord();
                }catch(Exception e){return null;}
            case VARIANT_DATE: return getDate();
            case VARIANT_STRING: return getString();
            
            case VARIANT_CHAR: 
            // Both codes box the same signed byte from getByte.
            case VARIANT_BYTE: return new Byte(getByte());
            
            case VARIANT_INT4: 
            case VARIANT_UINT4:
            case VARIANT_INT: 
            case VARIANT_UINT: return new Integer(getInt());
            
            case VARIANT_SHORT: 
            case VARIANT_USHORT: return new Short(getShort());
            
            case VARIANT_FLOAT: return new Float(getFloat());
            case VARIANT_DOUBLE: return new Double(getDouble());
            case VARIANT_BOOLEAN: return new Boolean(getBoolean());
            // The raw long from getCurrency is boxed as it is; no scaling is applied here.
            case VARIANT_CY: return new Long(getCurrency());
            
            // objects
            case VARIANT_JCOMOBJ :
            // Code 13 goes through getJcomObject, the same as VARIANT_JCOMOBJ.
            case 13: return getJcomObject();
            default:{
                      // Reached only for codes not listed above. Only array types get further
                      // handling; any other code falls through to the final null.
                      if( ( ((vType & 0x2000) != 0) || ((vType & 0x1000) != 0)))
                      {
                        // Switches on the element type with both array bits removed, the same
                        // calculation as in getArrayType.
                        switch((vType & (~0x2000) & ~0x1000))
                        {
                            case VARIANT_CHAR: 
                            case VARIANT_BYTE: return getByteArray();
                             
                            case VARIANT_SHORT: 
                            case VARIANT_USHORT: return getShortArray();
                             
                            case VARIANT_INT4: 
                            case VARIANT_UINT4: 
                            case VARIANT_INT: 
                            case VARIANT_UINT: return getIntArray();
                             
                            case VARIANT_FLOAT: return getFloatArray();
                            case VARIANT_DOUBLE: return getDoubleArray();

                            case VARIANT_BOOLEAN: return getBooleanArray();
                            case VARIANT_CY: return getCurrencyArray();

                            // strings
                            case VARIANT_STRING: return getStringArray();
                            case VARIANT_DATE: return getDateArray();

                            // objects
                            case VARIANT_VARIANT: return getVariantArray();
                            case VARIANT_JCOMOBJ : 
                            // Elements with code 13 use the same getter as VARIANT_JCOMOBJ.
                            case 13: return getJComObjectArray();
                         }
                      }      
                      
                    //default : unknown...
                  }
         }

        // Reached for scalar codes with no case above and for arrays whose element type is not
        // listed.
        return null;
     }

    /** Return a string representation of variant */
    public String toString() {
        // EMPTY, NULL and code 24 all print as the text "null", not as a null reference.
        int vType = getType();
        switch(vType)
        {                       
                case VARIANT_NULL:
                case 24: 
                case VARIANT_EMPTY: return "null";
                case VARIANT_INT4:
                case VARIANT_UINT4:
                case VARIANT_INT: 
                case VARIANT_UINT: return String.valueOf(getInt());
                case VARIANT_SHORT:  
                case VARIANT_USHORT: return String.valueOf(getShort());
                case VARIANT_FLOAT: return String.valueOf(getFloat());
                case VARIANT_DOUBLE: return String.valueOf(getDouble());
                case VARIANT_STRING: return getString();
                case VARIANT_CY: return String.valueOf(getCurrency());
                case VARIANT_DATE: return String.valueOf(getDate());
                case VARIANT_CHAR: 
                // CHAR prints as a signed number, not as a character.
                case VARIANT_BYTE: return String.valueOf(getByte());
                // objects
                case VARIANT_JCOMOBJ :
                case 13: return String.valueOf(getJcomObject());       
                // for all other case : try to get into an object form
                default : Object object = getObject();
                          // Also reached when getObject returns null because a record read failed.
                          return (object == null) ? "<Unsupported-variant>" : object.toString();
       }
    }
        
     /**
       * Method getType
       *
       *
       * @return an int
       *
       */
     public native int  getType();

     
      /**
       * Method getInt
       *
       *
       * @return an int
       *
       */
     public native int  getInt();

     
      /**
       * Method getShort
       *
       *
       * @return a short
       *
       */
     public native short  getShort();

      /**
       * Method getByte
       *
       *
       * @return a byte
       *
       */
     public native byte  getByte();

     
      /**
       * Method getBoolean
       *
       *
       * @return a boolean
       *
       */
     public native boolean  getBoolean();

     
      /**
       * Method getFloat
       *
       *
       * @return a float
       *
       */
     public native float  getFloat();

     
      /**
       * Method getDouble
       *
       *
       * @return a double
       *
       */
     public native double  getDouble();

      /**
       * Method getString
       *
       *
       * @return a Java string
       *
       */
     public native String  getString();
 
       /**
       * Method getJcomObject
       *
       *
       * @return a Java JComObject
       *
       */
     public native JComObject getJcomObject();


       /**
       * Method getCurrency
       *
       *
       * @return Currency as a long
       *
       */
     public native long  getCurrency();

      /**
       * Method getDate
       *
       *
       * @return a Java Date representing the datetime
       *
       */
     public native Date  getDate();

    /** Retrieve JComRecord from VARIANT 
     * @return JComRecord */
    public native JComRecord getRecord() throws JComException;

    /** Retrieve multi dimensional array from variant
     * @return multi dimensional array
     * The return type is always Object.
     */
    public native Object getMultiDimensionalArray() throws JComException;

      /**
       * Method getFileTime
       *
       *
       * @return a Java Date representing a FILETIME
       *
       */
     public native Date  getFileTime();

    /**
       * Method setType
       *
       * @param an int
       *
       */
     public native void  setType(int i);
    
    /**
       * Method setByte
       *
       * @param a byte
       *
       */
     public native void  setByte(byte b);
        
    /**
       * Method setInt
       *
       * @param an int
       *
       */
     public native void  setInt(int i);

     /**
       * Method setShort
       *
       * @param a short
       *
       */
     public native void  setShort(short sh);

       /**
       * Method setBoolean
       *
       * @param a boolean
       *
       */
     public native void  setBoolean(boolean b);

       /**
       * Method setFloat
       *
       * @param a float
       *
       */
     public native void  setFloat(float fl);

           /**
       * Method setDouble
       *
       * @param a double
       *
       */
     public native void  setDouble(double db);
                
     /**
       * Method setString
       *
       * @param stringObj a string Java object
       *
       */
     public native void  setString(String stringObj);
                    
      /**
       * Method setJcomObject
       *
       * @param JComObject
       *
       */
     public native void  setJcomObject(JComObject obj);
   
       /**
       * Method setDate
       * @param dateObj a Java dateobject that represents time
       */
     public native void  setDate(Date dateObj);
            
    /**
       * Method setFiletime
       * @param dateObj a Java dateobject that represents time
       */
     public native void  setFileTime(Date dateObj);

     /**
       * Method setCurrency
       *
       * @param curr currency as a long
       */
     public native void  setCurrency(long curr);
                   
                   
    
   
    /** Gets an array from the variant.
        @return Returns an int[] if the underlying variant is an array of (or castable to) long or UINT 
      */
     public native int[] getIntArray();
     
    /** Gets an array from the variant.
        @return Returns a byte[] if the underlying variant is an array of (or castable to) char or byte 
      */
     public native byte[] getByteArray();
            
    /** Gets an array from the variant.
        @return Returns a short[] if the underlying variant is an array of (or castable to) short or UShort 
      */
     public native short[] getShortArray();
     
    /** Gets an array from the variant.
        @return Returns a boolean[] if the underlying variant is an array of (or castable to) boolean
      */
     public native boolean[] getBooleanArray();
     
     /** Gets an array from the variant.
        @return Returns a float[] if the underlying variant is an array of (or castable to) float
      */
     public native float[] getFloatArray();

    /** Gets an array from the variant.
        @return Returns a double[] if the underlying variant is an array of (or castable to) double
      */
     public native double[] getDoubleArray();
     
     
    /** Gets an array from the variant.
        @return Returns a String[] if the underlying variant is an array of (or castable to) string
      */
     public native String[] getStringArray();
          
    /** Gets an array from the variant.
        @return Returns a Date[] if the underlying variant is an array of (or castable to) date
      */
     public native Date[] getDateArray();

     
      /** Gets an array from the variant.
        @return Returns a long[] if the underlying variant is an array of (or castable to) cy
      */
     public native long[] getCurrencyArray();
        
     
    /** Gets an array from the variant.
        @return Returns a JComVariant[]
      */
     public native JComVariant[] getVariantArray();
  
     
    /** Gets an array from the variant.
        @return Returns a JComObject[] if the underlying variant is an array of (or castable to) a com Object
        identified by a console object (IUnknown or IDispatch based)  
      */
     public native JComObject[] getJComObjectArray();
        
     /** Constructs a variant from an int Array.
        Underlying type is choosed to be INT.
     */
     public JComVariant( int[] intArray) { setIntArray(intArray); setType( 0x2000 | VARIANT_INT );}
     
     /** Constructs a variant from a byte Array.
        Underlying type is choosed to be BYTE.
     */
     public JComVariant( byte[] byteArray) { setByteArray(byteArray); setType( 0x2000 | VARIANT_BYTE ); }
     
     // Short array.
     public JComVariant( short[] shortArray) { setShortArray( shortArray); setType( 0x2000 | VARIANT_SHORT ); };
     
    /** Constructs a variant from a float Array.
        Underlying type is choosed to be float.
     */
     public JComVariant( float[] floatArray) { setFloatArray(floatArray); setType( 0x2000 | VARIANT_FLOAT ); };
    
    /** Constructs a variant from a Double Array.
        Underlying type is choosed to be DOUBLE.
     */
     public JComVariant( double[] doubleArray) { setDoubleArray( doubleArray);setType( 0x2000 | VARIANT_DOUBLE ); };
    
     /** Constructs a variant from a String Array.
        Underlying type is choosed to be BSTR.
     */
     public JComVariant( String[] stringArray) { setStringArray( stringArray); setType( 0x2000 | VARIANT_STRING ); };
    
    /** Constructs a variant from a Date Array.
        Underlying type is choosed to be DATE.
     */
     public JComVariant( Date[] TIMEArray) { setDateArray( TIMEArray); setType( 0x2000 | VARIANT_DATE ); };
     
     /**
      * Elements are tagged with VARIANT_JCOMOBJ, so isJComObjectArray is true and getObject
      * returns them through getJComObjectArray.
      */
     public JComVariant( JComObject[] objectArray) { setJComObjectArray(objectArray); setType( 0x2000 | VARIANT_JCOMOBJ ); };
         
     /** Sets an array in the variant.
        @param array if the underlying variant is an array of (or castable to) long or UINT 
      */
     public native void setIntArray(int[] array);
          
      /** Sets an array from the variant.
        @param array if the underlying variant is an array of (or castable to) char or byte 
      */
     public native void setByteArray(byte[] array);
           
      /** Sets an array from the variant.
        @param array if the underlying variant is an array of (or castable to) short or UShort 
      */
     public native void setShortArray(short[] array);
    
      /** Sets an array from the variant.
        @param array if the underlying variant is an array of (or castable to) boolean
      */
     public native void setBooleanArray(boolean[] array);
     
      /** Sets an array from the variant.
        @param array if the underlying variant is an array of (or castable to) float
      */
      public native void setFloatArray(float[] array);
               
      /** Sets an array from the variant.
        @param array if the underlying variant is an array of (or castable to) double
      */
     public native void setDoubleArray(double[] array);
     
    /** Sets an array from the variant.
        @param array if the underlying variant is an array of (or castable to) string
      */   
     public native void setStringArray(String[] array);
     
     /** Sets an array from the variant.
        @param array if the underlying variant is an array of (or castable to) TIME
      */
     public native void setDateArray(Date[] array);
          
      /** Sets an array from the variant.
        @param array if the underlying variant is an array of (or castable to) CY
      */
     public native void setCurrencyArray(long[] array);
        
    /** Sets an array from the variant.
        @param array if the underlying variant is an VARIANT array
      */
     public native void setVariantArray(JComVariant[] array);
        
    /** Sets an array from the variant.
        @param array Sets a JComObject[] if the underlying variant is an array of (or castable to) a com Object
        identified by a console object (IUnknown or IDispatch based)  
      */
     public native void setJComObjectArray(JComObject[] array);
    
    /** 
        Sets multi dimensional array in this instance. In addition the
        number of dimensions and type has to be supplied.
        Used in this way the slower setMultiDimensionalArray(Object array)
        method that will check array type can be avoided.
    */
    public native void setMultiDimensionalArray(int dimensions, int vType, Object array) throws JComException;
    
    /** Set multidimensional array of one to three dimensions.
        Supported types are byte, short, int, float, double and String.
     */ 
    public void setMultiDimensionalArray(Object array) throws JComException
    {
        // Chooses the dimension count and element code from the static Java array type. A jagged
        // int[][] still counts as 2 dimensions. An int[][][] is not an instance of int[][], so the
        // order of these checks does not change the result.
        if( array instanceof int[][][])
        {
                // int arrays are tagged VARIANT_INT (22), not VARIANT_INT4, matching the int[]
                // constructor.
                setMultiDimensionalArray(3, VARIANT_INT, array);        
        }
        else if( array instanceof int[][])
        {
                setMultiDimensionalArray(2, VARIANT_INT, array);
        }
        else if( array instanceof int[])
        {
                // One-dimensional arrays are accepted here as well, with a dimension count of 1.
                setMultiDimensionalArray(1, VARIANT_INT, array);
        }
        
        else if( array instanceof float[][][])
        {
                setMultiDimensionalArray(3, VARIANT_FLOAT, array);        
        }
        else if( array instanceof float[][])
        {
                setMultiDimensionalArray(2, VARIANT_FLOAT, array);
        }
        else if( array instanceof float[])
        {
                setMultiDimensionalArray(1, VARIANT_FLOAT, array);
        }
        
        else if( array instanceof short[][][])
        {
                setMultiDimensionalArray(3, VARIANT_SHORT, array);        
        }
        else if( array instanceof short[][])
        {
                setMultiDimensionalArray(2, VARIANT_SHORT, array);
        }
        else if( array instanceof short[])
        {
                setMultiDimensionalArray(1, VARIANT_SHORT, array);
        }
        
        else if( array instanceof double[][][])
        {
                setMultiDimensionalArray(3, VARIANT_DOUBLE, array);        
        }
        else if( array instanceof double[][])
        {
                setMultiDimensionalArray(2, VARIANT_DOUBLE, array);
        }
        else if( array instanceof double[])
        {
                setMultiDimensionalArray(1, VARIANT_DOUBLE, array);
        }
        
        else if( array instanceof String[][][])
        {
                setMultiDimensionalArray(3, VARIANT_STRING, array);        
        }
        else if( array instanceof String[][])
        {
                setMultiDimensionalArray(2, VARIANT_STRING, array);
        }
        else if( array instanceof String[])
        {
                setMultiDimensionalArray(1, VARIANT_STRING, array);
        }
        
        else if( array instanceof byte[][][])
        {
                setMultiDimensionalArray(3, VARIANT_BYTE, array);        
        }
        else if( array instanceof byte[][])
        {
                setMultiDimensionalArray(2, VARIANT_BYTE, array);
        }
        else if( array instanceof byte[])
        {
                setMultiDimensionalArray(1, VARIANT_BYTE, array);
        }
        else 
        {
            // Reached for null, for boolean, long, Date and Object arrays, and for any array of
            // more than three dimensions.
            throw new JComException("Argument type is not handled by this method, try calling other overload directly.");
        }
    }
    
    /** Deallocates the object in native heap */
    native void freeMemory();

    /** Sets a record value in the variant
     *  @throws JComException if the record cannot be set */
    public native void setRecord(JComRecord record) throws JComException;
    
    /** Initialize JComVariant class values */
    static native void initialize();
	
    /** Deallocates the JComVariant */
    protected void finalize() throws Throwable
    { freeMemory(); }

    /** Releases the resources used by this instance immediately. */
    public void release()
    { freeMemory(); }

	/** Native storage for data */
	int variantData = 0;
	
    /** Static block to load the native JalmeRoLib18 library when the jcomvariant class is loaded by the jvm */
    static
    { System.loadLibrary("JalmeRoLib18"); initialize(); }
    
}
