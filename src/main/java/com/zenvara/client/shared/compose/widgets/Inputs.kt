/*
 * Three Compose text-field wrappers that fill in a house style and hand everything to
 * CustomTextFieldValue: an h6 bold text style, a grey placeholder Text, the theme's small shape,
 * and colours whose indicators and background are transparent. Each wrapper takes a TextFieldValue
 * plus onValueChange, so the caller owns the text and selection state and must feed each new value
 * back in. A non-empty subLabel only switches isError on, and its text is never drawn here.
 * GeneralTextField and PaymentTextField accept a textAlign and a textStyle, while
 * CreditCardTextField fixes its style at the call.
 */
package com.zenvara.client.shared.compose.widgets

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign

import com.zenvara.client.ColorResources

/**
 * Default values are computed when the composable runs, so the colorResource and MaterialTheme
 * reads inside them pick up the current theme and resources. The textStyle default reads
 * textAlign, which is declared before it. With textAlign = TextAlign.End and no textStyle, the
 * text is h6 bold and end-aligned, but once a caller passes its own textStyle, textAlign is
 * ignored. Likewise, placeholderText reaches the screen only through the default placeholder
 * lambda: passing placeholder replaces it, and passing null shows none. maxLines defaults to
 * Int.MAX_VALUE and singleLine to false, so the field grows with no line limit unless told
 * otherwise.
 */
@Composable
fun GeneralTextField(
    modifier: Modifier = Modifier,
    placeholderText: String = "",
    placeholder: @Composable (() -> Unit)? = {
        Text(
            placeholderText,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = ColorResources.mid_grey),
        )
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = colorResource(id = ColorResources.black),
        disabledTextColor = colorResource(id = ColorResources.black),
        placeholderColor = colorResource(id = ColorResources.mid_grey),
        cursorColor = colorResource(id = ColorResources.royal_blue),
        errorCursorColor = colorResource(id = ColorResources.red),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        backgroundColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    ),
    shape: Shape = MaterialTheme.shapes.small,
    textAlign: TextAlign? = null,
    textStyle: TextStyle = MaterialTheme.typography.h6.copy(
        fontWeight = FontWeight.Bold,
        textAlign = textAlign ?: TextAlign.Unspecified,
    ),
    value: TextFieldValue,
    onValueChange: ((TextFieldValue) -> Unit),
    readOnly: Boolean = false,
    enabled: Boolean = true,
    subLabel: String = "",
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    ) {
    // The first six arguments are passed by position, so their order here must match
    // CustomTextFieldValue's parameters: value, onValueChange, modifier, enabled, readOnly,
    // textStyle. isError is true whenever subLabel has at least one character, even a lone space,
    // and false for the default empty string.
    CustomTextFieldValue(
        value,
        onValueChange,
        modifier,
        enabled,
        readOnly,
        textStyle,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = subLabel.isNotEmpty(),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        colors = colors
    )
}

/**
 * Same parameters, defaults and body as GeneralTextField; a change to one does not carry over to
 * the other. Both indicator colours, the disabled indicator and the background all take Color.Transparent.
 */
@Composable
fun PaymentTextField(
    modifier: Modifier = Modifier,
    placeholderText: String = "",
    placeholder: @Composable (() -> Unit)? = {
        Text(
            placeholderText,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = ColorResources.mid_grey),
        )
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = colorResource(id = ColorResources.black),
        disabledTextColor = colorResource(id = ColorResources.black),
        placeholderColor = colorResource(id = ColorResources.mid_grey),
        cursorColor = colorResource(id = ColorResources.royal_blue),
        errorCursorColor = colorResource(id = ColorResources.red),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        backgroundColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    ),
    shape: Shape = MaterialTheme.shapes.small,
    textAlign: TextAlign? = null,
    textStyle: TextStyle = MaterialTheme.typography.h6.copy(
        fontWeight = FontWeight.Bold,
        textAlign = textAlign ?: TextAlign.Unspecified,
    ),
    value: TextFieldValue,
    onValueChange: ((TextFieldValue) -> Unit),
    readOnly: Boolean = false,
    enabled: Boolean = true,
    subLabel: String = "",
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    ) {
    // This call is identical to the one in GeneralTextField, argument for argument, and its
    // positional order matters for the same reason.
    CustomTextFieldValue(
        value,
        onValueChange,
        modifier,
        enabled,
        readOnly,
        textStyle,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = subLabel.isNotEmpty(),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        colors = colors
    )
}

/**
 * This wrapper takes no textAlign or textStyle parameter, so callers cannot change the alignment
 * or weight of the entered text. Otherwise its parameters and defaults match GeneralTextField's,
 * including the placeholder lambda and the colour set.
 */
@Composable
fun CreditCardTextField(
    modifier: Modifier = Modifier,
    placeholderText: String = "",
    placeholder: @Composable (() -> Unit)? = {
        Text(
            placeholderText,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = ColorResources.mid_grey),
        )
    },
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = colorResource(id = ColorResources.black),
        disabledTextColor = colorResource(id = ColorResources.black),
        placeholderColor = colorResource(id = ColorResources.mid_grey),
        cursorColor = colorResource(id = ColorResources.royal_blue),
        errorCursorColor = colorResource(id = ColorResources.red),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        backgroundColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    ),
    shape: Shape = MaterialTheme.shapes.small,
    value: TextFieldValue,
    onValueChange: ((TextFieldValue) -> Unit),
    readOnly: Boolean = false,
    enabled: Boolean = true,
    subLabel: String = "",
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    ) {
    // The text style is built here as the theme's h6 with bold weight and no alignment override,
    // so the text keeps whatever alignment the typography's h6 carries. All other arguments pass
    // straight through, as in the other two wrappers.
    CustomTextFieldValue(
        value,
        onValueChange,
        modifier,
        enabled,
        readOnly,
        MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = subLabel.isNotEmpty(),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        colors = colors
    )
}
