/*
 * Turns a selector XML resource into view-state sets, each paired with a ShapeAppearance, plus
 * optional per-corner size state lists. load finds the resource and opens a parser, and parseItems
 * adds one StateListBuilder entry per item. The constructor then takes the builder's fields as
 * they are. load yields null when the attribute is unset, is not an xml resource, fails to parse
 * or produces no entries. hasStatefulCorners and toShapeAppearance read the finished list.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.upkiva.customer.R;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ShapeAppearanceStateList {
    /**
     * Taken from the builder by reference, not copied, like the other arrays; hasStatefulCorners
     * uses count, not the array length.
     */
    public final int[][] stateSets;
    public final ShapeAppearance[] shapeAppearances;

    public final int count;

    /**
     * Any corner may be null; hasStatefulCorner and toShapeAppearance both treat null as no
     * per-corner override.
     */
    public final CornerSizeStates topLeftCorner;
    public final CornerSizeStates topRightCorner;
    public final CornerSizeStates bottomRightCorner;
    public final CornerSizeStates bottomLeftCorner;

    public final ShapeAppearance shapeAppearance;

    public ShapeAppearanceStateList(StateListBuilder builder) {
        count = builder.count;
        shapeAppearance = (ShapeAppearance) builder.defaultShape;
        stateSets = (int[][]) builder.stateSets;
        shapeAppearances = (ShapeAppearance[]) builder.shapes;
        topLeftCorner = (CornerSizeStates) builder.topLeftCorner;
        topRightCorner = (CornerSizeStates) builder.topRightCorner;
        bottomRightCorner = (CornerSizeStates) builder.bottomRightCorner;
        bottomLeftCorner = (CornerSizeStates) builder.bottomLeftCorner;
    }

    /**
     * Expects the parser on the selector start tag and reads up to that tag's matching end tag,
     * adding one builder entry per direct item child in document order.
     */
    public static void parseItems(StateListBuilder list,
                                              Context context,
                                              XmlResourceParser parser,
                                              AttributeSet attrs,
                                              Resources.Theme theme)
            throws IOException, XmlPullParserException {

        // Direct children sit one level below the selector. With the selector at depth 1, items
        // are at depth 2, so an END_TAG at depth 1 ends the loop and tags at depth 3 or deeper are
        // skipped.
        int depth = parser.getDepth() + 1;

        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) break;

            int currentDepth = parser.getDepth();
            if (currentDepth < depth && type == XmlPullParser.END_TAG) break;

            if (type == XmlPullParser.START_TAG && currentDepth <= depth) {
                String name = parser.getName();
                if (name.equals("item")) {

                    TypedArray typedArray;
                    Resources resources = context.getResources();

                    // Without a theme the attributes are read unresolved; with one, theme
                    // attribute references in the item are resolved.
                    if (theme == null) {
                        typedArray = resources.obtainAttributes(attrs, Styleables.shapeAppearanceItem);
                    } else {
                        typedArray =
                                theme.obtainStyledAttributes(
                                        attrs, Styleables.shapeAppearanceItem, 0, 0);
                    }

                    // Indices 0 and 1 follow the order of Styleables.shapeAppearanceItem; an
                    // absent attribute gives 0, which is passed to the builder unchanged.
                    int appearance =
                            typedArray.getResourceId(0, 0);
                    int appearanceOverly =
                            typedArray.getResourceId(1, 0);

                    ShapeAppearance instance =
                            ShapeAppearance.builder(
                            context, appearance, appearanceOverly)
                                    .build();
                    // Both ids are read before recycling, since the TypedArray must not be used
                    // afterwards.
                    typedArray.recycle();

                    int attributeCount = attrs.getAttributeCount();
                    // Sized for every attribute, then trimmed to j. For an item with a shape
                    // reference, state_pressed="true" and state_enabled="false", attributeCount is
                    // 3 and states ends as [pressed, -enabled] with j = 2.
                    int[] states = new int[attributeCount];

                    int j = 0;
                    for (int i = 0; i < attributeCount; i++) {
                        int attribute = attrs.getAttributeNameResource(i);

                        // Every attribute except the shape references is a state; false values are stored negated.
                        if (attribute != R.attr.shapeAppearance
                                && attribute != R.attr.shapeAppearanceOverlay) {
                            states[j++] =
                                    attrs.getAttributeBooleanValue(i, false)
                                            ? attribute
                                            : -attribute;
                        }
                    }

                    states = StateSet.trimStateSet(states, j);
                    // An item with no state attributes is added with an empty state set.
                    list.add(states, instance);
                }
            }
        }
    }

    /**
     * Reads a resource id at index; 0 means unset and gives null. Only resources of type "xml" are
     * parsed, so any other type also gives null.
     */
    public static ShapeAppearanceStateList load(
            Context context, TypedArray typedArray, int index) {
        final int appearanceStateList =
                typedArray
                        .getResourceId(index, 0);

        if (appearanceStateList != 0) {
            final String resourceType =
                    context
                            .getResources()
                            .getResourceTypeName(
                                    appearanceStateList);
            if (Objects.equals(resourceType, "xml")) {

                StateListBuilder list = new StateListBuilder(1);
                list.clear();

                try (final XmlResourceParser parser =
                        context
                                .getResources()
                                .getXml(appearanceStateList)) {

                    // For a resource parser this AttributeSet reads the parser's current tag, so
                    // attrs follows the parser into each item inside parseItems.
                    AttributeSet attrs =
                            Xml.asAttributeSet(parser);

                    // Skips everything before the first start tag; a document with none throws,
                    // and that is caught below like any parse failure. A root other than selector
                    // adds no entries.
                    while (true) {
                        final int type = parser.next();
                        if (type == XmlPullParser.START_TAG
                                || type == XmlPullParser.END_DOCUMENT) {

                            if (type == XmlPullParser.START_TAG) {
                                if (parser.getName().equals("selector")) {
                                    parseItems(
                                            list,
                                            context,
                                            parser,
                                            attrs,
                                            context.getTheme());
                                }
                                break;
                            } else {
                                throw new XmlPullParserException("No start tag found");
                            }
                        }
                    }
                } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
                    // Parse and resource errors never reach the caller: the list is cleared and
                    // the count check below decides the result.
                    list.clear();
                }

                return list.count != 0
                        ? new ShapeAppearanceStateList(list)
                        : null;
            }
        }

        return null;
    }

    /**
     * True when there is more than one entry or any corner has more than one state; one entry with
     * all corners null gives false.
     */
    public final boolean hasStatefulCorners() {

        return count > 1
                || hasStatefulCorner(topLeftCorner)
                || hasStatefulCorner(topRightCorner)
                || hasStatefulCorner(bottomRightCorner)
                || hasStatefulCorner(bottomLeftCorner);
    }

    private static boolean hasStatefulCorner(CornerSizeStates corner) {
        return corner != null
                && corner.stateCount > 1;
    }

    /**
     * With no corner lists the stored shape itself is returned. Otherwise a builder copy takes
     * each present corner's defaultSize and leaves absent corners as the shape had them.
     */
    public final ShapeAppearance toShapeAppearance() {
        final ShapeAppearance shape =
                shapeAppearance;
        final CornerSizeStates bottomLeft =
                bottomLeftCorner;
        final CornerSizeStates bottomRight =
                bottomRightCorner;
        final CornerSizeStates topRight =
                topRightCorner;
        final CornerSizeStates topLeft =
                topLeftCorner;
        if (topLeft == null
                && topRight == null
                && bottomRight == null
                && bottomLeft == null) {
            return shape;
        }
        ShapeAppearanceBuilder builder = shape.toBuilder();
        if (topLeft != null) {
            builder.topLeftSize = topLeft.defaultSize;
        }
        if (topRight != null) {
            builder.topRightSize = topRight.defaultSize;
        }
        if (bottomRight != null) {
            builder.bottomRightSize = bottomRight.defaultSize;
        }
        if (bottomLeft != null) {
            builder.bottomLeftSize = bottomLeft.defaultSize;
        }
        return builder.build();
    }
}
