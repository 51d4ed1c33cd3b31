/*
 * Utility conversions between boolean and Short flags through commons-lang BooleanUtils, plus bean
 * copying through Dozer and reflective field reads. The copy methods share one static mapper when
 * no fields are excluded. When fields are excluded, each call builds a fresh mapper with a mapping
 * that skips them. getObjectValue walks a dotted field path by reflection and returns null on any
 * failure.
 */
package hk.dalmevo.fmk.common.util;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.dozer.DozerBeanMapper;
import org.dozer.loader.api.BeanMappingBuilder;
import org.dozer.loader.api.TypeMappingBuilder;

public final class DataTypeUtil {

  public static final String TRUE = "1";
  public static final String FALSE = "0";

  /**
   * Default mapper reused by every copy call without exclusions, so exclusion mappings never leak
   * into it.
   */
  private static DozerBeanMapper mapper = new DozerBeanMapper();

  /**
   * The primitive argument is autoboxed, so the result is never null: true gives 1 and false gives
   * 0.
   */
  public static Short booleanObjectToShortObject(boolean value) {
    Integer intObj = BooleanUtils.toIntegerObject(value);
    return intObj == null ? null : intObj.shortValue();
  }

  /**
   * A null Boolean gives a null Short, true gives 1 and false gives 0.
   */
  public static Short booleanObjectToShortObject(Boolean value) {
    Integer intObj = BooleanUtils.toIntegerObject(value);
    return intObj == null ? null : intObj.shortValue();
  }

  /**
   * Null maps to false. Otherwise only 0 maps to false and any other value maps to true; for
   * example, 2 gives true.
   */
  public static Boolean shortObjectToBooleanObject(Short value) {
    if (value == null) {
      return false;
    }
    return BooleanUtils.toBooleanObject(value.shortValue());
  }

  /**
   * copy Properties.
   *
   * @param source           source
   * @param destinationClass destinationClass
   */
  public static <T> T copyProperties(Object source, Class<T> destinationClass) {
    return copyProperties(source, destinationClass, null);
  }

  /**
   * copy Properties.
   *
   * @param source           source
   * @param destination      destination
   */
  public static void copyProperties(Object source, Object destination) {
    copyProperties(source, destination, null);
  }

  /**
   * copy Properties.
   *
   * @param source           source
   * @param destinationClass destinationClass
   * @param excludeFields    exclude list of fields
   */
  public static <T> T copyProperties(Object source, final Class<T> destinationClass,
      final List<String> excludeFields) {
    DozerBeanMapper mapper = DataTypeUtil.mapper;

    // The mapping is keyed on the source's runtime class and destinationClass, and each listed
    // field is left unset in the new instance.
    if (!CommonUtil.isNullOrEmpty(excludeFields)) {
      mapper = new DozerBeanMapper();
      BeanMappingBuilder bmb = new BeanMappingBuilder() {
        @Override
        protected void configure() {
          TypeMappingBuilder tmb = mapping(source.getClass(), destinationClass);
          for (String excludeField : excludeFields) {
            tmb.exclude(excludeField);
          }
        }
      };
      mapper.addMapping(bmb);
    }
    // Dozer creates and returns a new destinationClass instance.
    return mapper.map(source, destinationClass);
  }

  /**
   * copy Properties.
   *
   * @param source           source
   * @param destination      destination
   * @param excludeFields    exclude list of fields
   */
  public static void copyProperties(Object source, final Object destination,
      final List<String> excludeFields) {
    DozerBeanMapper mapper = DataTypeUtil.mapper;

    if (!CommonUtil.isNullOrEmpty(excludeFields)) {
      mapper = new DozerBeanMapper();
      BeanMappingBuilder bmb = new BeanMappingBuilder() {
        @Override
        protected void configure() {
          TypeMappingBuilder tmb = mapping(source.getClass(), destination.getClass());
          for (String excludeField : excludeFields) {
            tmb.exclude(excludeField);
          }
        }
      };
      mapper.addMapping(bmb);
    }
    // Fills the existing destination object in place; the mapping uses its runtime class.
    mapper.map(source, destination);
  }

  /**
   * get Object Value.
   *
   * @param source    source
   * @param fieldName fieldName
   * @return Object
   */
  public static Object getObjectValue(Object source, String fieldName) {
    try {
      List<String> fieldNames = CommonUtil.split(fieldName, ".");
      // A path such as "a.b" reads field a of source and then field b of that value.
      if (fieldNames.size() > 1) {

        Object result = source;
        for (String fieldname : fieldNames) {
          // getDeclaredField only finds fields declared directly on that runtime class, not
          // inherited ones. A null intermediate value makes getClass throw, which ends in the null
          // return.
          Field field = result.getClass().getDeclaredField(fieldname);
          field.setAccessible(true);
          result = field.get(result);
        }
        return result;

      } else {
        Field field = source.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(source);
      }

    } catch (Exception ex) {// NOSONAR
      // Missing fields, access errors and null values along the path are all printed and reported
      // as null, so null cannot be told apart from a field that holds null.
      ex.printStackTrace();
    }
    return null;

  }

  public static boolean toBoolean(String str) {
    // Returns true only for "true", "on" or "yes", ignoring case. Any other value, including the
    // TRUE constant "1", gives false.
    return BooleanUtils.toBoolean(str);
  }
}
