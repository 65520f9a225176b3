/*
 * Part of the replacement back end (see StubServer): the menu service's GraphQL endpoint. Parses the
 * query document the app sends and executes its selection sets (fields, aliases, arguments with
 * variables, named and inline fragments, __typename, @include/@skip) against the catalog data.
 * Root fields: menus(filters: [{company_id: {eq: ID}}]) and products(filters: [{id: {eq: ID}}]).
 */
package com.zenvara.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenvara.stubs.server.StubServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zenvara.stubs.server.StubServer.obj;

final class GraphQL {
    private static final Pattern TOKEN = Pattern.compile(
            "[\\s,\\uFEFF]+|#[^\\n]*|(\\.\\.\\.|[!$():=@\\[\\]{}|]|-?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?|[_A-Za-z][_0-9A-Za-z]*|\"(?:\\\\.|[^\"\\\\])*\")");

    private record Field(String alias, String name, Map<String, Object> args, List<Object> selections, Map<String, Map<String, Object>> directives) { }

    private record Spread(String name, Map<String, Map<String, Object>> directives) { }

    private record Inline(String type, List<Object> selections, Map<String, Map<String, Object>> directives) { }

    private record Fragment(String type, List<Object> selections) { }

    private record Variable(String name) { }

    private static final class GraphQLError extends RuntimeException {
        GraphQLError(String message) {
            super(message);
        }
    }

    private final Catalog catalog;
    private List<String> tokens;
    private int pos;
    private final Map<String, Fragment> fragments = new HashMap<>();
    private final Map<String, List<Object>> operations = new LinkedHashMap<>();
    private final Map<String, JsonElement> defaults = new HashMap<>();
    private JsonObject variables = new JsonObject();

    GraphQL(Catalog catalog) {
        this.catalog = catalog;
    }

    Object execute(Req r) {
        String query, operationName;
        JsonElement vars;
        if (r.method.equals("GET")) {
            query = r.q("query");
            operationName = r.q("operationName");
            vars = r.q("variables") == null ? null : JsonParser.parseString(r.q("variables"));
        } else {
            query = r.str("query");
            operationName = r.str("operationName");
            vars = r.body().get("variables");
        }
        if (vars != null && vars.isJsonObject()) variables = vars.getAsJsonObject();
        try {
            if (query == null) throw new GraphQLError("PersistedQueryNotFound");
            parse(query);
            // With no operationName, the first operation in the document is run even when the
            // document holds several, whereas the GraphQL spec makes that a request error.
            List<Object> selections = operationName != null ? operations.get(operationName) : operations.values().stream().findFirst().orElse(null);
            if (selections == null) throw new GraphQLError("Unknown operation " + operationName);
            defaults.forEach((k, v) -> {
                if (!variables.has(k)) variables.add(k, v);
            });
            JsonObject data = new JsonObject();
            collect(null, selections, data);
            return obj("data", data);
        } catch (GraphQLError e) {
            StubServer.log("graphql error: " + e.getMessage());
            JsonObject result = obj("errors", List.of(obj("message", e.getMessage())));
            result.add("data", JsonNull.INSTANCE);
            return result;
        }
    }

    // ---- parser ----

    private void parse(String text) {
        tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(text);
        int at = 0;
        while (at < text.length()) {
            if (!m.find(at) || m.start() != at) throw new GraphQLError("Syntax error at " + at);
            if (m.group(1) != null) tokens.add(m.group(1));
            at = m.end();
        }
        pos = 0;
        while (pos < tokens.size()) {
            if (peek("{")) {
                operations.put("", selectionSet());
            } else if (accept("fragment")) {
                String name = next();
                expect("on");
                String type = next();
                directives();
                fragments.put(name, new Fragment(type, selectionSet()));
            } else {
                // The operation keyword is consumed without checking, so a mutation or
                // subscription is parsed and executed exactly like a query.
                next(); // query
                String name = peek("(") || peek("{") || peek("@") ? "" : next();
                if (accept("(")) {
                    while (!accept(")")) {
                        expect("$");
                        String var = next();
                        expect(":");
                        // Declared variable types are only skipped over, never checked, so in this
                        // stub a missing non-null variable with no default resolves to null, where
                        // GraphQL reports a request error.
                        type();
                        if (accept("=")) defaults.put(var, resolve(value()));
                        directives();
                    }
                }
                directives();
                operations.put(name, selectionSet());
            }
        }
    }

    private String next() {
        if (pos >= tokens.size()) throw new GraphQLError("Unexpected end of document");
        return tokens.get(pos++);
    }

    private boolean peek(String token) {
        return pos < tokens.size() && tokens.get(pos).equals(token);
    }

    private boolean accept(String token) {
        if (!peek(token)) return false;
        pos++;
        return true;
    }

    private void expect(String token) {
        if (!accept(token)) throw new GraphQLError("Expected " + token + " at token " + pos);
    }

    private void type() {
        if (accept("[")) {
            type();
            expect("]");
        } else {
            next();
        }
        accept("!");
    }

    private List<Object> selectionSet() {
        expect("{");
        List<Object> list = new ArrayList<>();
        while (!accept("}")) {
            if (accept("...")) {
                if (accept("on")) {
                    String type = next();
                    Map<String, Map<String, Object>> d = directives();
                    list.add(new Inline(type, selectionSet(), d));
                } else if (peek("{") || peek("@")) {
                    Map<String, Map<String, Object>> d = directives();
                    list.add(new Inline(null, selectionSet(), d));
                } else {
                    String name = next();
                    list.add(new Spread(name, directives()));
                }
            } else {
                String alias = next(), name = alias;
                if (accept(":")) name = next();
                Map<String, Object> args = arguments();
                Map<String, Map<String, Object>> d = directives();
                list.add(new Field(alias, name, args, peek("{") ? selectionSet() : List.of(), d));
            }
        }
        return list;
    }

    private Map<String, Object> arguments() {
        Map<String, Object> args = new LinkedHashMap<>();
        if (accept("(")) {
            while (!accept(")")) {
                String name = next();
                expect(":");
                args.put(name, value());
            }
        }
        return args;
    }

    private Map<String, Map<String, Object>> directives() {
        Map<String, Map<String, Object>> map = new HashMap<>();
        while (accept("@")) {
            String name = next();
            map.put(name, arguments());
        }
        return map;
    }

    private Object value() {
        if (accept("$")) return new Variable(next());
        if (accept("[")) {
            List<Object> list = new ArrayList<>();
            while (!accept("]")) list.add(value());
            return list;
        }
        if (accept("{")) {
            Map<String, Object> map = new LinkedHashMap<>();
            while (!accept("}")) {
                String key = next();
                expect(":");
                map.put(key, value());
            }
            return map;
        }
        String t = next();
        if (t.startsWith("\"")) return JsonParser.parseString(t);
        if (t.matches("-?\\d+")) return new JsonPrimitive(Long.parseLong(t));
        if (t.matches("-?\\d.*")) return new JsonPrimitive(Double.parseDouble(t));
        if (t.equals("true") || t.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(t));
        if (t.equals("null")) return JsonNull.INSTANCE;
        return new JsonPrimitive(t); // enum value
    }

    /** A parsed value with variables filled in, as JSON. */
    @SuppressWarnings("unchecked")
    private JsonElement resolve(Object value) {
        if (value instanceof Variable v) return variables.has(v.name) ? variables.get(v.name) : JsonNull.INSTANCE;
        if (value instanceof List<?> list) {
            JsonArray a = new JsonArray();
            for (Object item : list) a.add(resolve(item));
            return a;
        }
        if (value instanceof Map<?, ?> map) {
            JsonObject o = new JsonObject();
            ((Map<String, Object>) map).forEach((k, v) -> o.add(k, resolve(v)));
            return o;
        }
        return (JsonElement) value;
    }

    // ---- executor ----

    private boolean included(Map<String, Map<String, Object>> directives) {
        if (directives == null) return true;
        Map<String, Object> skip = directives.get("skip"), include = directives.get("include");
        if (skip != null && resolve(skip.get("if")).getAsBoolean()) return false;
        return include == null || resolve(include.get("if")).getAsBoolean();
    }

    private static boolean typeMatches(JsonObject source, String type) {
        String typename = source == null ? "Query" : source.get("__typename").getAsString();
        return type == null || type.equals(typename);
    }

    /** Adds the selected fields of source (null = the query root) to out, merging fields selected twice. */
    private void collect(JsonObject source, List<Object> selections, JsonObject out) {
        for (Object selection : selections) {
            if (selection instanceof Field f) {
                if (!included(f.directives)) continue;
                JsonElement value;
                if (f.name.equals("__typename")) value = new JsonPrimitive(source == null ? "Query" : source.get("__typename").getAsString());
                else if (source == null) value = root(f);
                else value = source.has(f.name) ? source.get(f.name) : JsonNull.INSTANCE;
                JsonElement completed = complete(value, f.selections);
                JsonElement existing = out.get(f.alias);
                if (existing != null && existing.isJsonObject() && completed.isJsonObject()) merge(existing.getAsJsonObject(), completed.getAsJsonObject());
                else if (existing != null && existing.isJsonArray() && completed.isJsonArray())
                    for (int i = 0; i < existing.getAsJsonArray().size(); i++) {
                        JsonElement a = existing.getAsJsonArray().get(i), b = completed.getAsJsonArray().get(i);
                        if (a.isJsonObject() && b.isJsonObject()) merge(a.getAsJsonObject(), b.getAsJsonObject());
                    }
                else out.add(f.alias, completed);
            } else if (selection instanceof Spread s) {
                Fragment fragment = fragments.get(s.name);
                if (fragment == null) throw new GraphQLError("Unknown fragment " + s.name);
                if (included(s.directives) && typeMatches(source, fragment.type)) collect(source, fragment.selections, out);
            } else if (selection instanceof Inline i) {
                if (included(i.directives) && typeMatches(source, i.type)) collect(source, i.selections, out);
            }
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement existing = into.get(e.getKey());
            if (existing != null && existing.isJsonObject() && e.getValue().isJsonObject()) merge(existing.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue());
        }
    }

    private JsonElement complete(JsonElement value, List<Object> selections) {
        if (value == null || value.isJsonNull() || selections.isEmpty()) return value == null ? JsonNull.INSTANCE : value;
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) out.add(complete(item, selections));
            return out;
        }
        JsonObject out = new JsonObject();
        collect(value.getAsJsonObject(), selections, out);
        return out;
    }

    /** Root fields: the filtered pages of menus and products. */
    private JsonElement root(Field f) {
        JsonElement filters = f.args.containsKey("filters") ? resolve(f.args.get("filters")) : new JsonArray();
        JsonArray items = new JsonArray();
        switch (f.name) {
            case "menus" -> {
                for (JsonObject r : catalog.restaurants()) {
                    int index = 0;
                    for (JsonElement m : r.getAsJsonArray("menus")) {
                        JsonObject menu = m.getAsJsonObject();
                        if (matches(filters, Map.of("company_id", r.get("id").getAsString(), "id", menu.get("id").getAsString())))
                            items.add(catalog.gqlMenu(menu, index));
                        index++;
                    }
                }
            }
            case "products" -> {
                List<String> seen = new ArrayList<>();
                for (JsonObject r : catalog.restaurants())
                    for (JsonElement m : r.getAsJsonArray("menus"))
                        for (int id : catalog.menuProducts(m.getAsJsonObject())) {
                            if (seen.contains(String.valueOf(id))) continue;
                            seen.add(String.valueOf(id));
                            if (matches(filters, Map.of("id", String.valueOf(id), "company_id", r.get("id").getAsString())))
                                items.add(catalog.gqlProduct(catalog.product(id), r));
                        }
            }
            // Only an unknown root field is reported as an error, and only when execution reaches
            // it. GraphQL validates the whole document first and fails it before any field runs.
            default -> throw new GraphQLError("Cannot query field " + f.name + " on type Query");
        }
        return obj("__typename", f.name.equals("menus") ? "MenuList" : "ProductList", "total", items.size(), "data", items);
    }

    /** Filters: a list of {field: {eq: value} | {in: [values]}}, all of which must hold. */
    private static boolean matches(JsonElement filters, Map<String, String> fields) {
        if (filters == null || !filters.isJsonArray()) return true;
        for (JsonElement filter : filters.getAsJsonArray())
            for (Map.Entry<String, JsonElement> e : filter.getAsJsonObject().entrySet()) {
                String actual = fields.get(e.getKey());
                JsonObject condition = e.getValue().getAsJsonObject();
                if (condition.has("eq") && !condition.get("eq").getAsString().equals(actual)) return false;
                if (condition.has("in") && !condition.get("in").getAsJsonArray().toString().matches(".*[\\[,]\"?" + actual + "\"?[,\\]].*")) return false;
            }
        return true;
    }
}
