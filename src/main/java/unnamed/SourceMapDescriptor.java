/*
 * Exposes the seven properties of SourceMap to a descriptor-driven property system, reading and
 * writing them by integer index rather than by reflection. The static block builds one
 * PropertyDescriptor per property, carrying its name, visibility, annotations, type and the index
 * that the get and set switches use. It then wraps these descriptors with the class, a class
 * annotation and a cache array in a ClassDescriptor. Indexes must stay in step across the
 * descriptors and both switches: uri 0, width 1, height 2, scale 3, headers 4, cacheKey 5,
 * parsedUri 6.
 */
package unnamed;

import android.net.Uri;

import expo.modules.image.records.SourceMap;
import expo.modules.kotlin.records.Field;

import java.util.Map;

public final class SourceMapDescriptor implements PropertyAccessor {
  /**
   * Built once in the static block; it holds the single accessor instance shared by every property
   * descriptor.
   */
  public static final ClassDescriptor descriptor;

  public SourceMapDescriptor() {
  }

  /**
   * Returns the property at the given index from obj, which must be a SourceMap.
   */
  public Object __pika$PropertyGet(Object obj, int propertyID) {
    SourceMap obj2;
    switch(propertyID) {
        case 0:
            // Throws NullPointerException for a null obj before the cast; every case repeats this
            // check.
            obj.getClass();
            obj2 = (SourceMap)obj;
            return obj2.getUri();
        case 1:
            obj.getClass();
            obj2 = (SourceMap)obj;
            return obj2.getWidth();
        case 2:
            obj.getClass();
            obj2 = (SourceMap)obj;
            return obj2.getHeight();
        case 3:
            obj.getClass();
            obj2 = (SourceMap)obj;
            return obj2.getScale();
        case 4:
            obj.getClass();
            obj2 = (SourceMap)obj;
            return obj2.getHeaders();
        case 5:
            obj.getClass();
            obj2 = (SourceMap)obj;
            return obj2.getCacheKey();
        case 6:
            obj.getClass();
            obj2 = (SourceMap)obj;
            return obj2.parsedUri;
        default:
            // An unknown index is reported with its decimal text and yields null rather than
            // throwing.
            LogUtil.reportInvalidIndex(String.valueOf(propertyID));
            return null;
    }
  }

  /**
   * Indexes match the getter; value is cast to the property's type, so a wrong type throws
   * ClassCastException.
   */
  public void __pika$PropertySet(Object obj, int propertyID, Object value) {
    switch(propertyID) {
        case 0:
            ((SourceMap)obj).uri = (String)value;
            return;
        case 1:
            // Rejects a null value with NullPointerException, so width, height and scale refuse
            // null while the other properties accept it.
            value.getClass();
            ((SourceMap)obj).width = (Integer)value;
            return;
        case 2:
            value.getClass();
            ((SourceMap)obj).height = (Integer)value;
            return;
        case 3:
            value.getClass();
            ((SourceMap)obj).scale = (Double)value;
            return;
        case 4:
            ((SourceMap)obj).headers = (Map)value;
            return;
        case 5:
            ((SourceMap)obj).cacheKey = (String)value;
            return;
        case 6:
            ((SourceMap)obj).parsedUri = (Uri)value;
            return;
        default:
            // As in the getter, an unknown index is only reported, and obj is left unchanged.
            LogUtil.reportInvalidIndex(String.valueOf(propertyID));
            return;
    }
  }

  static {
    SourceMapDescriptor instance = new SourceMapDescriptor();

    // Class-level annotation; each exposed property carries Field instead.
    AnnotationRef[] ann1 = new AnnotationRef[]{new AnnotationRef(ReadOnlyMarker.class)};

    AnnotationRef[] ann2 = new AnnotationRef[]{new AnnotationRef(Field.class)};

    PropertyDescriptor prop1 = new PropertyDescriptor("uri", Visibility.PUBLIC, ann2, TypeFactory.stringType, 0, instance);

    AnnotationRef[] ann3 = new AnnotationRef[]{new AnnotationRef(Field.class)};
    // Width and height share this int type descriptor.
    TypeDescriptor type2 = TypeFactory.intType;
    PropertyDescriptor prop2 = new PropertyDescriptor("width", Visibility.PUBLIC, ann3, type2, 1, instance);

    AnnotationRef[] ann4 = new AnnotationRef[]{new AnnotationRef(Field.class)};
    PropertyDescriptor prop3 = new PropertyDescriptor("height", Visibility.PUBLIC, ann4, type2, 2, instance);

    AnnotationRef[] ann5 = new AnnotationRef[]{new AnnotationRef(Field.class)};
    TypeDescriptor type3 = TypeFactory.doubleType;
    PropertyDescriptor prop4 = new PropertyDescriptor("scale", Visibility.PUBLIC, ann5, type3, 3, instance);

    AnnotationRef[] ann6 = new AnnotationRef[]{new AnnotationRef(Field.class)};

    // key and value type arguments of the headers map
    TypeArgument[] typeArgs = new TypeArgument[2];
    // Key and value both get the same string type argument, describing a map from string to
    // string.
    typeArgs[1] = typeArgs[0] = TypeFactory.stringTypeArgument;

    Class<Map> mapClass = Map.class;

    MapType mapType = TypeFactory.parameterizedType(mapClass, true, kotlin.collections.CollectionsKt.listOf(typeArgs));

    PropertyDescriptor prop5 = new PropertyDescriptor("headers", Visibility.PUBLIC, ann6, mapType, 4, instance);

    AnnotationRef[] ann7 = new AnnotationRef[]{new AnnotationRef(Field.class)};
    TypeDescriptor type4 = TypeFactory.stringType;
    PropertyDescriptor prop6 = new PropertyDescriptor("cacheKey", Visibility.PUBLIC, ann7, type4, 5, instance);

    // parsedUri is private and has no annotations, unlike the six Field properties.
    AnnotationRef[] ann8 = PropertyAnnotations.none;
    Class<Uri> uriClass = Uri.class;
    TypeDescriptor type5 = TypeFactory.simpleType(uriClass, true, null);
    PropertyDescriptor prop7 = new PropertyDescriptor("parsedUri", Visibility.PRIVATE, ann8, type5, 6, instance);

    // Array order follows the indexes 0 to 6.
    PropertyDescriptor[] props = new PropertyDescriptor[]{prop1, prop2, prop3, prop4, prop5, prop6, prop7};

    Class<SourceMap> clazz = SourceMap.class;

    BoundedCache cache1 = new BoundedCache(27);
    BoundedCache cache2 = new BoundedCache(27);
    BoundedCache cache3 = new BoundedCache(27);

    BoundedCache cache4 = new BoundedCache(27);
    BoundedCache cache5 = new BoundedCache(27);
    BoundedCache cache6 = new BoundedCache(27);
    BoundedCache cache7 = new BoundedCache(27);
    BoundedCache cache8 = new BoundedCache(27);
    BoundedCache cache9 = new BoundedCache(27);
    BoundedCache cache10 = new BoundedCache(27);
    BoundedCache cache11 = new BoundedCache(27);
    BoundedCache cache12 = new BoundedCache(27);
    BoundedCache cache13 = new BoundedCache(27);
    BoundedCache cache14 = new BoundedCache(27);
    BoundedCache cache15 = new BoundedCache(27);
    BoundedCache cache16 = new BoundedCache(27);
    BoundedCache cache17 = new BoundedCache(27);
    BoundedCache cache18 = new BoundedCache(27);
    BoundedCache cache19 = new BoundedCache(27);
    BoundedCache cache20 = new BoundedCache(27);
    BoundedCache cache21 = new BoundedCache(27);
    BoundedCache cache22 = new BoundedCache(27);
    BoundedCache cache23 = new BoundedCache(27);
    BoundedCache cache24 = new BoundedCache(27);

    // Twenty-four separate caches, each built with the same argument 27, are handed to the
    // descriptor in this order.
    BoundedCache[] caches = new BoundedCache[]{
      cache1,
      cache2,
      cache3,
      cache4,
      cache5,
      cache6,
      cache7,
      cache8,
      cache9,
      cache10,
      cache11,
      cache12,
      cache13,
      cache14,
      cache15,
      cache16,
      cache17,
      cache18,
      cache19,
      cache20,
      cache21,
      cache22,
      cache23,
      cache24,
    };

    descriptor = new ClassDescriptor(clazz, ann1, props, caches);
  }
}
