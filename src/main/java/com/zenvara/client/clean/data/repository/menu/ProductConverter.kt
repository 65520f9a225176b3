/*
 * Turns one product from the GraphQL product-by-id response into the app's Product model,
 * including its marks, its modifier sets and every nested level of modifiers, sets, validators and
 * schedules. convertInput first picks a time zone and builds the shared scheduleConverter, then
 * walks the modifier tree top-down: composeModifiersSets calls composeModifiers, which calls
 * composeNestedSets, and so on, alternating set and modifier levels. Each level has its own
 * generated query type, so every level gets its own copy of the same mapping. The walk stops at
 * ModifierLeaf, whose modifiers always get an empty set list.
 */
package com.zenvara.client.clean.data.repository.menu

import app.menu.GetProductsByIdQuery
import app.modifier.ValidatorFields
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.menu.Mark
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.menu.Validator
import com.zenvara.client.core.models.menu.ValidatorType
import org.threeten.bp.ZoneId
import java.util.TimeZone

class ProductConverter : Converter<GetProductsByIdQuery.ProductItem, Product> {

    /**
     * Rebuilt at the start of every convertInput call with that product's zone, so all schedules
     * of one product share one zone; calling any compose function before convertInput has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scheduleConverter: ScheduleConverter

    /**
     * A null mark list becomes an empty list, so Product never receives null marks.
     */
    private fun composeMarks(marks: List<GetProductsByIdQuery.Mark2>?) =
        marks?.map { Mark(it.id, it.title, it.description, it.image) } ?: emptyList()

    /**
     * Second level of the tree: modifiers inside a top-level set; each one's nested sets go on to
     * composeNestedSets, which handles the next level down.
     */
    private fun composeModifiers(modifiers: List<GetProductsByIdQuery.Modifier2>?): List<Modifier> {
        // Counter for the position argument, reset on each call, so positions follow the order of
        // the source list within that one list only; three modifiers get 0, 1 and 2, and a sibling
        // list starts again at 0.
        var position = 0
        return modifiers?.map { modifier ->
            Modifier(
                modifier.modifierFields.id,
                position++,
                modifier.modifierFields.title,
                modifier.modifierFields.price,
                modifier.modifierFields.icon,
                modifier.modifierFields.isDefault,
                modifiersSets = composeNestedSets(modifier.nestedSets),
                schedule = scheduleConverter.convertInput(modifier.modifierFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()

    }

    /**
     * Same mapping as composeModifiers for the type one level deeper, passing nested sets on to
     * composeNestedSets1.
     */
    private fun composeModifiers1(modifiers: List<GetProductsByIdQuery.ModifierLevel1>?): List<Modifier> {
        var position = 0
        return modifiers?.map { modifier ->
            Modifier(
                modifier.modifierFields.id,
                position++,
                modifier.modifierFields.title,
                modifier.modifierFields.price,
                modifier.modifierFields.icon,
                modifier.modifierFields.isDefault,
                modifiersSets = composeNestedSets1(modifier.nestedSets),
                schedule = scheduleConverter.convertInput(modifier.modifierFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Same mapping for ModifierLevel2, continuing the chain through composeNestedSets2.
     */
    private fun composeModifiers2(modifiers: List<GetProductsByIdQuery.ModifierLevel2>?): List<Modifier> {
        var position = 0
        return modifiers?.map { modifier ->
            Modifier(
                modifier.modifierFields.id,
                position++,
                modifier.modifierFields.title,
                modifier.modifierFields.price,
                modifier.modifierFields.icon,
                modifier.modifierFields.isDefault,
                modifiersSets = composeNestedSets2(modifier.nestedSets),
                schedule = scheduleConverter.convertInput(modifier.modifierFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Same mapping for ModifierLevel3, continuing through composeNestedSets3.
     */
    private fun composeModifiers3(modifiers: List<GetProductsByIdQuery.ModifierLevel3>?): List<Modifier> {
        var position = 0
        return modifiers?.map { modifier ->
            Modifier(
                modifier.modifierFields.id,
                position++,
                modifier.modifierFields.title,
                modifier.modifierFields.price,
                modifier.modifierFields.icon,
                modifier.modifierFields.isDefault,
                modifiersSets = composeNestedSets3(modifier.nestedSets),
                schedule = scheduleConverter.convertInput(modifier.modifierFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Same mapping for ModifierLevel4, continuing through composeNestedSets4.
     */
    private fun composeModifiers4(modifiers: List<GetProductsByIdQuery.ModifierLevel4>?): List<Modifier> {
        var position = 0
        return modifiers?.map { modifier ->
            Modifier(
                modifier.modifierFields.id,
                position++,
                modifier.modifierFields.title,
                modifier.modifierFields.price,
                modifier.modifierFields.icon,
                modifier.modifierFields.isDefault,
                modifiersSets = composeNestedSets4(modifier.nestedSets),
                schedule = scheduleConverter.convertInput(modifier.modifierFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Same mapping for ModifierLevel5; its nested sets go to composeNestedSets5, the deepest set
     * level.
     */
    private fun composeModifiers5(modifiers: List<GetProductsByIdQuery.ModifierLevel5>?): List<Modifier> {
        var position = 0
        return modifiers?.map { modifier ->
            Modifier(
                modifier.modifierFields.id,
                position++,
                modifier.modifierFields.title,
                modifier.modifierFields.price,
                modifier.modifierFields.icon,
                modifier.modifierFields.isDefault,
                modifiersSets = composeNestedSets5(modifier.nestedSets),
                schedule = scheduleConverter.convertInput(modifier.modifierFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Last of the seven modifier levels: the leaf type carries no nested sets, so modifiersSets is
     * always empty here and the recursion ends.
     */
    private fun composeModifiers6(modifiers: List<GetProductsByIdQuery.ModifierLeaf>?): List<Modifier> {
        var position = 0
        return modifiers?.map { modifier ->
            Modifier(
                modifier.modifierFields.id,
                position++,
                modifier.modifierFields.title,
                modifier.modifierFields.price,
                modifier.modifierFields.icon,
                modifier.modifierFields.isDefault,
                modifiersSets = emptyList(),
                schedule = scheduleConverter.convertInput(modifier.modifierFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Top of the tree, called from convertInput with the product's own sets; each set's modifiers
     * go to composeModifiers, its validators to composeValidators and its weekly schedule to
     * scheduleConverter.
     */
    private fun composeModifiersSets(modifiersSets: List<GetProductsByIdQuery.ModifierSet>?): List<ModifiersSet> {
        var position = 0
        return modifiersSets?.map { modifiersSet ->
            ModifiersSet(
                modifiersSet.modifierSetFields.id,
                position++,
                modifiersSet.modifierSetFields.title,
                composeModifiers(modifiersSet.modifiers),
                composeValidators(modifiersSet.modifierSetFields.validators?.map { it.validatorFields }),
                scheduleConverter.convertInput(modifiersSet.modifierSetFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * First nested set level, reached from composeModifiers; its modifiers continue to
     * composeModifiers1, so sets and modifiers alternate as the depth grows.
     */
    private fun composeNestedSets(nestedSets: List<GetProductsByIdQuery.NestedSet>?): List<ModifiersSet> {
        var position = 0
        return nestedSets?.map { nestedSet ->
            ModifiersSet(
                nestedSet.modifierSetFields.id,
                position++,
                nestedSet.modifierSetFields.title,
                composeModifiers1(nestedSet.modifiers),
                composeValidators(nestedSet.modifierSetFields.validators?.map { it.validatorFields }),
                scheduleConverter.convertInput(nestedSet.modifierSetFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Set level below NestedSet; its modifiers continue to composeModifiers2.
     */
    private fun composeNestedSets1(nestedSets: List<GetProductsByIdQuery.NestedSetLevel1>?): List<ModifiersSet> {
        var position = 0
        return nestedSets?.map { nestedSet ->
            ModifiersSet(
                nestedSet.modifierSetFields.id,
                position++,
                nestedSet.modifierSetFields.title,
                composeModifiers2(nestedSet.modifiers),
                composeValidators(nestedSet.modifierSetFields.validators?.map { it.validatorFields }),
                scheduleConverter.convertInput(nestedSet.modifierSetFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Its modifiers continue to composeModifiers3.
     */
    private fun composeNestedSets2(nestedSets: List<GetProductsByIdQuery.NestedSetLevel2>?): List<ModifiersSet> {
        var position = 0
        return nestedSets?.map { nestedSet ->
            ModifiersSet(
                nestedSet.modifierSetFields.id,
                position++,
                nestedSet.modifierSetFields.title,
                composeModifiers3(nestedSet.modifiers),
                composeValidators(nestedSet.modifierSetFields.validators?.map { it.validatorFields }),
                scheduleConverter.convertInput(nestedSet.modifierSetFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Its modifiers continue to composeModifiers4.
     */
    private fun composeNestedSets3(nestedSets: List<GetProductsByIdQuery.NestedSetLevel3>?): List<ModifiersSet> {
        var position = 0
        return nestedSets?.map { nestedSet ->
            ModifiersSet(
                nestedSet.modifierSetFields.id,
                position++,
                nestedSet.modifierSetFields.title,
                composeModifiers4(nestedSet.modifiers),
                composeValidators(nestedSet.modifierSetFields.validators?.map { it.validatorFields }),
                scheduleConverter.convertInput(nestedSet.modifierSetFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Its modifiers continue to composeModifiers5.
     */
    private fun composeNestedSets4(nestedSets: List<GetProductsByIdQuery.NestedSetLevel4>?): List<ModifiersSet> {
        var position = 0
        return nestedSets?.map { nestedSet ->
            ModifiersSet(
                nestedSet.modifierSetFields.id,
                position++,
                nestedSet.modifierSetFields.title,
                composeModifiers5(nestedSet.modifiers),
                composeValidators(nestedSet.modifierSetFields.validators?.map { it.validatorFields }),
                scheduleConverter.convertInput(nestedSet.modifierSetFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Deepest set level; its modifiers go to composeModifiers6, which adds no further sets.
     */
    private fun composeNestedSets5(nestedSets: List<GetProductsByIdQuery.NestedSetLevel5>?): List<ModifiersSet> {
        var position = 0
        return nestedSets?.map { nestedSet ->
            ModifiersSet(
                nestedSet.modifierSetFields.id,
                position++,
                nestedSet.modifierSetFields.title,
                composeModifiers6(nestedSet.modifiers),
                composeValidators(nestedSet.modifierSetFields.validators?.map { it.validatorFields }),
                scheduleConverter.convertInput(nestedSet.modifierSetFields.schedule?.scheduleFields?.week)
            )
        } ?: emptyList()
    }

    /**
     * Callers pass null when a set has no validator list, because of the safe call on validators
     * in each set mapping.
     */
    private fun composeValidators(validators: List<ValidatorFields>?): List<Validator> {
        // No validators gives an empty list instead of null.
        validators ?: return emptyList()
        // Validators with an unknown type are skipped
        return validators.filter {
            // valueOf accepts only the exact, case-sensitive name of a ValidatorType constant and
            // otherwise throws IllegalArgumentException.
            try {
                ValidatorType.valueOf(it.type)
            } catch (e: IllegalArgumentException) {
                // The catch turns a failed lookup into null, so the filter keeps only entries
                // whose type string parsed.
                null
            } != null
        }.map {
            // This second valueOf cannot throw, because the filter above already dropped every
            // type it would reject; missing min, max or value fields become 0.
            Validator(
                it.id,
                ValidatorType.valueOf(it.type),
                it.min ?: 0,
                it.max ?: 0,
                it.value ?: 0
            )
        }
    }

    /**
     * Converter entry point for one product item; the order of steps matters because
     * scheduleConverter must exist before any modifier or set schedule is converted.
     */
    override fun convertInput(input: GetProductsByIdQuery.ProductItem): Product {
        // Throws NullPointerException when the item has no product fragment.
        val item = input.onProduct!!
        // The product schedule's own time zone wins; without a schedule or zone, the device's
        // default zone id is used instead.
        val timeZoneId = item.schedule?.scheduleFields?.timeZone ?: TimeZone.getDefault().id
        // ZoneId.of throws DateTimeException for an id it cannot parse, which aborts the whole
        // conversion.
        val zone = ZoneId.of(timeZoneId)
        // Assigned before composeModifiersSets, because every nested modifier and set converts its
        // schedule through this field.
        scheduleConverter = ScheduleConverter(zone)
        // Builds the whole modifier tree with the zone chosen above.
        val modifiersSets = composeModifiersSets(item.modifierSets)
        val marks = composeMarks(item.marks)
        // The product's own weekly schedule is converted last, with the same converter and zone as
        // the nested schedules.
        return Product(
            item.id,
            item.title,
            item.description,
            item.price,
            item.image,
            item.isSoldOut,
            marks,
            modifiersSets,
            scheduleConverter.convertInput(item.schedule?.scheduleFields?.week),
            false
        )
    }
}
