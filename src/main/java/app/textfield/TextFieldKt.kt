/*
 * Builds the filled and outlined text field bodies and a surface helper on top of the composer.
 * Each function first records, per parameter, whether it changed, and skips its body when nothing
 * did. Otherwise it emits groups whose start and end calls must stay paired. Each one ends by
 * registering a restart block that calls the function again with its arguments.
 */
package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.f0_2
import common.ContentPadding
import common.stringResource
import composable.composableLambda
import graphics.Color
import graphics.Shape
import graphics.SolidColor
import input.TextFieldValue
import input.TransformedText
import input.VisualTransformation
import interaction.MutableInteractionSource
import interaction.collectIsFocusedAsState
import lambdas.SelectorLambda
import material.FieldColors
import material.FieldDefaults
import material.LocalContentColor
import material.LocalShapes
import material.LocalTextStyle
import material.LocalTypography
import material.ProvideTextStyle
import material.Shapes
import compose.theme.ThemeDefaults
import richtext.AnnotatedString
import richtext.TextStyle
import runtime.Composer
import runtime.CompositionLocalProvider
import runtime.ProvidedValue
import semantics.semantics
import shape.CornerShape
import shape.ZeroCornerSize
import sources.InteractionSources
import text.BasicTextField
import text.KeyboardActions
import text.KeyboardOptions

/**
 * Caches the visually transformed text until value or visualTransformation changes, and sorts the
 * field into an InputPhase. Label and body colours are then resolved from typography.
 * FieldTransitionScope.transition receives all of this with a DecorationContentLambda that holds
 * the slots.
 */
fun TextFieldCore(
    value: String,
    innerTextField: (Composer, Int) -> Unit,
    visualTransformation: VisualTransformation,
    placeholder: ((Composer, Int) -> Unit)?,
    leadingIcon: ((Composer, Int) -> Unit)?,
    trailingIcon: ((Composer, Int) -> Unit)?,
    label: ((Composer, Int) -> Unit)?,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: ContentPadding,
    textStyle: FieldColors,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val restartComposer = composer.startRestartGroup(-1341778867)
    // Collect which parameters changed since the last composition.
    var dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(value)) 4 else 2) or changed
    } else {
        changed
    }
    // Each parameter owns a three-bit slot of dirty. A zero slot from the caller means unknown, so
    // the composer is asked and writes 4 (changed) or 2 (same); a non-zero slot is kept as the
    // caller gave it.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(innerTextField)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changed(visualTransformation)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(placeholder)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(leadingIcon)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(trailingIcon)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(label)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (restartComposer.changed(enabled)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (restartComposer.changed(readOnly)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (restartComposer.changed(isError)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 0xe) == 0) {
        changed1 or (if (restartComposer.changed(interactionSource)) 4 else 2)
    } else {
        changed1
    }
    if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(colors)) 32 else 16)
    }
    if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(textStyle)) 256 else 128)
    }
    // Skipping needs every checked slot in both words to carry the 2 (same) bit rather than 4, bit
    // 0 to be clear, and the composer to be skipping. One changed parameter recomposes the whole
    // body.
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        restartComposer.startReplaceableGroup(-924955592)
        // The cached transform is stale when the visualTransformation slot reads 256 or the value
        // slot reads 4, meaning either was found changed. A change to only the label, for example,
        // reuses the cached TransformedText.
        val invalid = ((dirty and 0x380) == 256) || ((dirty and 0xe) == 4)
        var transformed = restartComposer.rememberedValue()
        if (invalid || transformed === Composer.Empty) {
            transformed = visualTransformation.filter(AnnotatedString(6, value, null))
            restartComposer.updateRememberedValue(transformed)
        }
        val text = transformed as TransformedText
        restartComposer.end(false)
        // Emptiness is judged on the transformed text, so a transformation that turns an empty
        // value into non-empty text yields UnfocusedNotEmpty.
        val displayText = text.text.text
        // Focus wins over emptiness: a focused empty field is Focused. The interactionSource slot
        // from dirty1 is forwarded as the flags.
        val strokeState = if (collectIsFocusedAsState(interactionSource, restartComposer, dirty1 and 0xe).value) {
            InputPhase.Focused
        } else if (displayText.length == 0) {
            InputPhase.UnfocusedEmpty
        } else {
            InputPhase.UnfocusedNotEmpty
        }
        // A phase colour comes from invoking this lambda, which captures textStyle, readOnly,
        // isError and interactionSource. It is invoked only in the override branches below.
        val phaseColor = PhaseColorLambda(textStyle, readOnly, isError, interactionSource)
        val typographyLocal = LocalTypography
        val typography = restartComposer.consume(typographyLocal) as Typography
        val bodyStyle = typography.subtitle1
        val unspecified = Color.Unspecified
        val bodyColorUnspecified = bodyStyle.color == unspecified
        val captionStyle = typography.caption
        // Colours come from the phase only when exactly one of the two styles leaves its colour unspecified.
        val overrideColors = (bodyColorUnspecified && captionStyle.color != unspecified) ||
            (bodyStyle.color != unspecified && captionStyle.color == unspecified)
        val transitionScope = FieldTransitionScope
        // Each conditional colour lookup sits in its own nested group, closed by the paired
        // end(false) calls, so the optional phaseColor call does not shift the slots that follow.
        restartComposer.startReplaceableGroup(-924954415)
        val captionColor = (restartComposer.consume(typographyLocal) as Typography).caption.color
        restartComposer.startReplaceableGroup(-924954356)
        // The label takes the phase colour only when overrideColors holds and the caption colour
        // is Unspecified, which means the body colour is set. For example, body set and caption
        // Unspecified gives label = phaseColor(strokeState), while the body keeps its own colour.
        val labelColor = if (overrideColors && captionColor == unspecified) {
            phaseColor.invoke(strokeState, restartComposer, 0)
        } else {
            captionColor
        }
        restartComposer.end(false)
        restartComposer.end(false)
        restartComposer.startReplaceableGroup(-924954224)
        val bodyColor = (restartComposer.consume(typographyLocal) as Typography).subtitle1.color
        restartComposer.startReplaceableGroup(-924954163)
        // This is the mirror case. Body Unspecified and caption set gives body =
        // phaseColor(strokeState) and label = caption colour. When both are Unspecified,
        // overrideColors is false and both colours stay Unspecified.
        val resolvedColor = if (overrideColors && bodyColor == unspecified) {
            phaseColor.invoke(strokeState, restartComposer, 0)
        } else {
            bodyColor
        }
        restartComposer.end(false)
        restartComposer.end(false)
        // The transition is told whether a label slot was supplied; the placeholder slot does not
        // affect this flag.
        val showLabel = label != null
        // The decoration lambda receives displayText and overrideColors, so the slot styling
        // inside it sees the same text and the same colour decision made here.
        transitionScope.transition(
            strokeState,
            labelColor,
            resolvedColor,
            phaseColor,
            showLabel,
            composableLambda(
                restartComposer,
                1648140010,
                DecorationContentLambda(
                    placeholder,
                    leadingIcon,
                    displayText,
                    textStyle,
                    readOnly,
                    isError,
                    trailingIcon,
                    label,
                    innerTextField,
                    enabled,
                    colors,
                    overrideColors,
                ),
            ),
            restartComposer,
            1769472,
        )
    }
    // When endRestartGroup returns a scope, its block re-enters TextFieldCore with the same
    // arguments and the original changed words, so a recomposition redoes the dirty checks.
    restartComposer.endRestartGroup()?.block = TextFieldCoreRestartLambda(
        value,
        innerTextField,
        visualTransformation,
        placeholder,
        leadingIcon,
        trailingIcon,
        label,
        enabled,
        readOnly,
        isError,
        interactionSource,
        colors,
        textStyle,
        changed,
        changed1,
    )
}

/**
 * Resolves defaulted parameters and merges the resolved text colour into the style. It then builds
 * the decorated modifier and renders BasicTextField with an OutlinedDecorationLambda decoration
 * box.
 */
fun OutlinedTextFieldCore(
    state: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    label: ((Composer, Int) -> Unit)?,
    placeholder: ((Composer, Int) -> Unit)?,
    leadingIcon: ((Composer, Int) -> Unit)?,
    trailingIcon: ((Composer, Int) -> Unit)?,
    isError: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    colors: FieldColors,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val restartComposer = composer.startRestartGroup(1995527724)
    // Collect which parameters changed since the last composition.
    var dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onValueChange)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changed(enabled)) 2048 else 1024)
    }
    // The readOnly slot gets fixed bits without a changed() check. The textStyle slot also gets
    // fixed bits when the caller left it empty. Neither is compared with the previous composition,
    // and the leadingIcon slot is fixed below in the same way.
    var dirtyWithStyle = dirty or 0x6000
    if ((changed and 0x70000) == 0) {
        dirtyWithStyle = 0x16000 or dirty
    }
    if ((changed and 0x380000) == 0) {
        dirtyWithStyle = dirtyWithStyle or (if (restartComposer.changedInstance(label)) 1048576 else 524288)
    }
    var dirtySlots = (
        if ((changed and 0x1c00000) == 0) {
            dirtyWithStyle or (if (restartComposer.changedInstance(placeholder)) 8388608 else 4194304)
        } else {
            dirtyWithStyle
        }
        ) or 0x6000000
    if ((changed and 0x70000000) == 0) {
        dirtySlots = dirtySlots or (if (restartComposer.changedInstance(trailingIcon)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 0xe) == 0) {
        (if (restartComposer.changed(isError)) 4 else 2) or changed1
    } else {
        changed1
    }
    if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(visualTransformation)) 32 else 16)
    }
    if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(keyboardOptions)) 256 else 128)
    }
    if ((changed1 and 0x1c00) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(keyboardActions)) 2048 else 1024)
    }
    if ((changed1 and 0xe000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(singleLine)) 16384 else 8192)
    }
    // maxLines, minLines and interactionSource get fixed slot bits, and so does shape when its
    // slot is empty. In this word only isError, visualTransformation, the keyboard values,
    // singleLine and colors are compared.
    if ((changed1 and 0x70000) == 0) {
        dirty1 = dirty1 or 0x10000
    }
    var dirtyAll1 = dirty1 or 0xd80000
    if ((changed1 and 0xe000000) == 0) {
        dirtyAll1 = dirty1 or 0x2d80000
    }
    if ((changed1 and 0x70000000) == 0) {
        dirtyAll1 = dirtyAll1 or (if (restartComposer.changed(colors)) 536870912 else 268435456)
    }
    var readOnlyValue = readOnly
    var maxLinesValue = maxLines
    var minLinesValue = minLines
    val style: TextStyle
    val leadingIconValue: ((Composer, Int) -> Unit)?
    val source: MutableInteractionSource
    val fieldShape: Shape
    if ((dirtySlots and 0x5b6db6db) == 306783378 && (dirtyAll1 and 0x5b6db6db) == 306783378 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
        style = textStyle
        leadingIconValue = leadingIcon
        source = interactionSource
        fieldShape = shape
    } else {
        restartComposer.startDefaults()
        val dirtyParams: Int
        val dirtyParams1: Int
        // When bit 0 of changed is set and the composer reports its defaults still valid, the
        // defaults group is skipped and every passed argument is used as given.
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            style = textStyle
            leadingIconValue = leadingIcon
            fieldShape = shape
            // Both branches clear the textStyle slot of the first word, and the maxLines and shape
            // slots of the second, before forwarding them.
            dirtyParams = dirtySlots and 0x70000.inv()
            dirtyParams1 = dirtyAll1 and 0xf1f8ffff.toInt()
            source = interactionSource
        } else {
            // These parameters always take their default values here.
            style = restartComposer.consume(LocalTextStyle) as TextStyle
            dirtyParams = dirtySlots and 0x70000.inv()
            // The caller's maxLines is ignored here: singleLine true gives 1, and false gives
            // Int.MAX_VALUE.
            maxLinesValue = if (singleLine) 1 else Int.MAX_VALUE
            restartComposer.startReplaceableGroup(-1201809840)
            // The interaction source is created once, on the first composition, and reused from
            // the slot afterwards.
            val remembered = restartComposer.rememberedValue()
            source = (
                if (remembered === Composer.Empty) {
                    InteractionSources.createRemembered(restartComposer)
                } else {
                    remembered
                }
                ) as MutableInteractionSource
            restartComposer.end(false)
            val smallShape = (restartComposer.consume(LocalShapes) as Shapes).small
            val zeroCorner = ZeroCornerSize
            // The default shape is the theme's small shape with two corner sizes replaced by
            // ZeroCornerSize.
            val defaultShape = CornerShape.copyWithDefaults(smallShape, null, zeroCorner, zeroCorner, 3)
            leadingIconValue = null
            readOnlyValue = false
            minLinesValue = 1
            fieldShape = defaultShape
            dirtyParams1 = dirtyAll1 and 0xf1f8ffff.toInt()
        }
        restartComposer.endDefaults()
        restartComposer.startReplaceableGroup(-1201809492)
        val styleColor = style.color
        // The style's own colour wins. Only Unspecified falls back to colors.textColor for the
        // enabled state, and the chosen colour is then merged into style.
        val resolvedColor = if (styleColor == Color.Unspecified) {
            colors.textColor(enabled, restartComposer).value
        } else {
            styleColor
        }
        restartComposer.end(false)
        val mergedStyle = style.merge(
            TextStyle(
                resolvedColor,
                0L,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                16777214,
            )
        )
        // Order matters. The caller's modifier first gets the background drawn in fieldShape, then
        // the indicator line, then the error semantics, then the minimum size from FieldDefaults.
        var decorated = FieldDefaults.indicatorLine(
            modifier.background(colors.backgroundColor(restartComposer).value, fieldShape),
            enabled,
            isError,
            source,
            colors,
        )
        // The string is looked up on every composition but attached as semantics only while
        // isError is true.
        val errorMessage = stringResource(2131820702, restartComposer)
        if (isError) {
            decorated = decorated.semantics(false, SelectorLambda(4, errorMessage))
        }
        val layoutModifier = decorated.defaultMinSize(FieldDefaults.MinWidth, FieldDefaults.MinHeight)
        val cursorBrush = SolidColor(colors.cursorColor(isError, restartComposer).value)
        val decorationBox = composableLambda(
            restartComposer,
            1540251746,
            OutlinedDecorationLambda(
                state,
                label,
                visualTransformation,
                placeholder,
                leadingIconValue,
                trailingIcon,
                singleLine,
                enabled,
                isError,
                source,
                colors,
            ),
        )
        // Both flag words for BasicTextField are built from shifted slots of dirtyParams and
        // dirtyParams1 plus fixed bits. Reordering or adding arguments here means reworking these
        // masks.
        val shifted = dirtyParams1 shl 12
        BasicTextField(
            state,
            onValueChange,
            layoutModifier,
            enabled,
            readOnlyValue,
            mergedStyle,
            keyboardOptions,
            keyboardActions,
            singleLine,
            maxLinesValue,
            minLinesValue,
            visualTransformation,
            null,
            source,
            cursorBrush,
            decorationBox,
            restartComposer,
            (dirtyParams and 0xfc7e) or (shifted and 0x380000) or (shifted and 0x1c00000) or (shifted and 0xe000000),
            ((dirtyParams1 shr 18) and 0xe) or 0x30000 or (dirtyParams1 and 0x70) or ((dirtyParams1 shr 12) and 0x1c00),
            4096,
        )
    }
    // The restart block passes the resolved values (readOnlyValue, style, leadingIconValue, the
    // line limits, source and fieldShape) rather than the raw arguments, together with the
    // original changed words.
    restartComposer.endRestartGroup()?.block = OutlinedTextFieldCoreRestartLambda(
        state,
        onValueChange,
        modifier,
        enabled,
        readOnlyValue,
        style,
        label,
        placeholder,
        leadingIconValue,
        trailingIcon,
        isError,
        visualTransformation,
        keyboardOptions,
        keyboardActions,
        singleLine,
        maxLinesValue,
        minLinesValue,
        source,
        fieldShape,
        colors,
        changed,
        changed1,
    )
}

/**
 * Sets Color(color) as LocalContentColor and, through SurfaceContentLambda, a content alpha around
 * content. The whole body is wrapped in ProvideTextStyle when elevation is non-null. In defaults,
 * value 2 resets elevation to null and value 4 resets shape to null.
 */
fun SurfaceWithContent(
    color: Long,
    elevation: TextStyle?,
    shape: Float?,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-493151569)
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.changed(color)) 4 else 2) or changed
    }
    val styleDefaulted = defaults and 2
    var style = elevation
    // A defaulted parameter gets fixed slot bits instead of a changed() check.
    if (styleDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changed(elevation)) 32 else 16)
    }
    val alphaDefaulted = defaults and 4
    var alpha = shape
    if (alphaDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changed(shape)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(content)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // The nulls from defaults are applied only when the body runs; a skipped call keeps the
        // passed values.
        if (styleDefaulted != 0) {
            style = null
        }
        if (alphaDefaulted != 0) {
            alpha = null
        }
        val providedAlpha = alpha
        val body = composableLambda(restartComposer, -1247846727) { innerComposer: Composer, innerChanged: Int ->
            if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                // Content sees both providers: LocalContentColor here, then LocalContentAlpha from
                // SurfaceContentLambda.
                CompositionLocalProvider(
                    arrayOf<ProvidedValue<*>>(
                        LocalContentColor.provides(Color(color))
                    ),
                    composableLambda(innerComposer, -1070796295, SurfaceContentLambda(color, content, providedAlpha)),
                    innerComposer,
                    56,
                )
            }
        }
        // Separate group keys stop the ProvideTextStyle branch and the direct-call branch from
        // reusing each other's slots when elevation switches between null and non-null.
        if (style != null) {
            restartComposer.startReplaceableGroup(1810370852)
            // The elevation slot moves down from bits 4-6 into bits 1-3, the first slot of
            // ProvideTextStyle's flags.
            ProvideTextStyle(style, body, restartComposer, ((dirty shr 3) and 0xe) or 0x30)
        } else {
            restartComposer.startReplaceableGroup(1810370904)
            body.invoke(restartComposer, 6)
        }
        restartComposer.end(false)
    }
    val finalStyle = style
    val finalAlpha = alpha
    // The restart block passes the same defaults mask, so defaulted parameters are reset to null
    // again. Its changed word is f0_2.q applied to changed with bit 0 set.
    restartComposer.endRestartGroup()?.block = { restartedComposer: Composer, _: Int ->
        SurfaceWithContent(color, finalStyle, finalAlpha, content, restartedComposer, f0_2.q(changed or 1), defaults)
    }
}
