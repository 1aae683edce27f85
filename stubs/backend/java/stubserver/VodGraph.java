/*
 * Stand-in for the service middleware's GraphQL VOD endpoint (POST /restapi/vod/{r}/{u}/graphql).
 * Serves, with graphql-java, the fields the app's queries select (vodLibrary, category, contents,
 * content, the contentFields/mediaFields fragments) resolved from the data file's vodCategories and
 * vodContents; purchase status comes from prices and the user's purchased products.
 */
package stubserver;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.*;
import java.util.*;
import java.util.stream.Collectors;

import static graphql.schema.idl.TypeRuntimeWiring.newTypeWiring;
import static stubserver.StubServer.*;

/**
 * Answers VOD GraphQL queries against the schema in SDL, with data fetchers that read the server's
 * vodCategories, vodContents and per-user data. Each run gets a fresh filter map in the GraphQL
 * context: the root Query fetchers merge their filter or contentFilter argument into it, and
 * allowed and resources read it later, so a filter given on the root field also limits nested
 * contents and media resources. Categories are found depth-first through their subcategories. A
 * content id prefixed "cm-" is looked up by one of its media ids, and one prefixed "ci-" by the
 * rest of the id. purchase gives FREE for a price of 0, PURCHASED when the user bought the
 * content's productId, and PAYABLE otherwise.
 */
final class VodGraph {
    static final String F = "(filter: ContentFilter, contentFilter: ContentFilter";
    static final String CONTENT = "id: ID! type: ContentType title: String ageRating: Int isFavorite: Boolean isNew: Boolean poster: String background: String "
        + "shareLink: String description: String runtimeInMinutes: Int year: Int releaseDate: String metascore: Float tomatoRating: Float directors: [String] "
        + "cast: [String] writers: [String] countries: [String] genres: [String] userRating: Float imdb: Imdb contentInfoId: String purchaseInfo: PurchaseInfo ";
    static final String RES = "{ src: String profiles: String protocolStack: String signOauth: Boolean duration: Int offset: Int capabilities: String oTag: String }";
    static final String SDL = "type Query { vodLibrary" + F + ", categoryFilter: [CategoryType]): VodLibrary category" + F + ", id: ID): Category "
        + "contents" + F + ", contentIds: [ID], categoryId: ID): [Content] content" + F + ", id: ID): Content }\n"
        + "input ContentFilter { ageRating: Int mediaResourceProtocol: [Protocol] mediaResourceProfile: [Profile] }\n"
        + "enum CategoryType { RECOMMENDED FAVORITE MY_CONTENT MOST_WATCHED MOST_PURCHASED LANGUAGE_DE LAST NEW TOP ALL STORE_CATEGORIES }\n"
        + "enum Protocol { DVBC DVBT DVBS MCAST RTSP MPEG_DASH HLS HTTP RTP RTMP FLV } enum Profile { MOBILE STB }\n"
        + "enum ContentType { VIDEO VIDEO_COLLECTION } enum Quality { SD HD UHD NOT_AVAILABLE }\n"
        + "enum PurchaseStatus { FREE PURCHASED PRE_ORDERED PAYABLE PRE_ORDER IN_OTHER_SUBSCRIPTION CALL_OPERATOR UNAVAILABLE }\n"
        + "type VodLibrary { categories: [Category] }\n"
        + "type Category { id: ID! title: String tag: String poster: String ageRating: Int isLeaf: Boolean subcategories: [Category] "
        + "contentConnection(first: Int, randomize: Boolean): ContentConnection }\n"
        + "type ContentConnection { subCategoriesContentCount: Int contentCount: Int contents: [Content] }\n"
        + "interface Content { " + CONTENT + "}\n"
        + "type Video implements Content { " + CONTENT + "medias: [Media] }\n"
        + "type VideoCollection implements Content { " + CONTENT + "videos: [Content] }\n"
        + "type Imdb { rating: Float totalVotes: Int } type Money { currency: String currencySymbol: String value: Float }\n"
        + "type PriceInfo { minPrice: Money maxPrice: Money minPayPoints: Money maxPayPoints: Money }\n"
        + "type PurchaseInfo { validTill: Float status: PurchaseStatus priceInfo: PriceInfo subscriptionIds: [String] productIds: [String] purchasedProductIds: [String] }\n"
        + "type Media { id: ID! purchaseInfo: PurchaseInfo audios: [String] subtitles: [String] quality: Quality is3D: Boolean "
        + "mediaResources: [MediaResource] trailerResources: [MediaResource] }\n"
        + "type MediaResource " + RES;

    final StubServer s;
    final GraphQL gql;

    VodGraph(StubServer s) {
        this.s = s;
        DataFetcher<Object> cat = e -> { keepFilter(e); return cat(s.L("vodCategories"), e.getArgument("id")); };
        RuntimeWiring w = RuntimeWiring.newRuntimeWiring()
            .type(newTypeWiring("Query")
                .dataFetcher("vodLibrary", e -> {
                    keepFilter(e);
                    List<String> types = e.getArgument("categoryFilter");
                    return obj("categories", s.L("vodCategories").stream().filter(c -> types == null || c.get("type") == null || types.contains(c.get("type"))).collect(Collectors.toList()));
                })
                .dataFetcher("category", cat)
                .dataFetcher("contents", e -> {
                    keepFilter(e);
                    List<String> ids = e.getArgument("contentIds");
                    if (ids != null) return ids.stream().map(this::content).filter(Objects::nonNull).filter(c -> allowed(e, c)).collect(Collectors.toList());
                    Map<String, Object> c = cat(s.L("vodCategories"), e.getArgument("categoryId"));
                    return c == null ? List.of() : contents(e, c);
                })
                .dataFetcher("content", e -> { keepFilter(e); return content(e.getArgument("id")); }))
            .type(newTypeWiring("Category")
                .dataFetcher("isLeaf", e -> maps(src(e).get("subcategories")).isEmpty())
                .dataFetcher("subcategories", e -> maps(src(e).get("subcategories")))
                .dataFetcher("contentConnection", e -> {
                    List<Map<String, Object>> all = contents(e, src(e));
                    if (Boolean.TRUE.equals(e.getArgument("randomize"))) Collections.shuffle(all = new ArrayList<>(all));
                    Integer first = e.getArgument("first");
                    int sub = maps(src(e).get("subcategories")).stream().mapToInt(c -> contents(e, c).size()).sum();
                    return obj("contentCount", all.size(), "subCategoriesContentCount", sub, "contents", first == null ? all : all.subList(0, Math.min(first, all.size())));
                }))
            .type(newTypeWiring("Content").typeResolver(e -> e.getSchema().getObjectType("VIDEO_COLLECTION".equals(((Map<?, ?>) e.getObject()).get("type")) ? "VideoCollection" : "Video")))
            .type(contentWiring("Video").dataFetcher("medias", e -> maps(src(e).get("medias")).stream().map(m -> {
                Map<String, Object> c = new LinkedHashMap<>(m);
                c.put("price", src(e).get("price"));
                c.put("productId", src(e).get("productId"));
                c.put("mediaResources", resources(e, m.get("mediaResources")));
                c.put("trailerResources", resources(e, m.get("trailerResources")));
                return c;
            }).collect(Collectors.toList())))
            .type(contentWiring("VideoCollection").dataFetcher("videos", e -> ((List<?>) src(e).getOrDefault("videos", List.of())).stream().map(i -> content(str(i))).filter(Objects::nonNull).collect(Collectors.toList())))
            .type(newTypeWiring("Media").dataFetcher("purchaseInfo", e -> purchase(e, src(e))))
            .build();
        gql = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SDL), w)).build();
    }

    TypeRuntimeWiring.Builder contentWiring(String type) {
        return newTypeWiring(type)
            .dataFetcher("isFavorite", e -> {
                List<Object> fav = list(s.user(e.getGraphQlContext().get("u")), "favourites");
                return fav.contains(src(e).get("id")) || maps(src(e).get("medias")).stream().anyMatch(m -> fav.contains(m.get("id")));
            })
            .dataFetcher("purchaseInfo", e -> purchase(e, src(e)));
    }

    Map<String, Object> run(String query, String user, String base) {
        // The app writes "()" when a query has no arguments; GraphQL syntax has no empty argument list.
        String q = query.replaceAll("\\(\\s*\\)", "");
        return gql.execute(ExecutionInput.newExecutionInput().query(q).graphQLContext(Map.of("u", user, "base", base, "f", new HashMap<String, Object>()))).toSpecification();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> src(DataFetchingEnvironment e) { return (Map<String, Object>) e.getSource(); }

    @SuppressWarnings("unchecked")
    static void keepFilter(DataFetchingEnvironment e) {
        Map<String, Object> f = e.getGraphQlContext().get("f");
        Object a = e.getArgument("filter") != null ? e.getArgument("filter") : e.getArgument("contentFilter");
        if (a != null) f.putAll((Map<String, Object>) a);
    }

    static Map<String, Object> cat(List<Map<String, Object>> l, String id) {
        for (Map<String, Object> c : l) {
            if (c.get("id").equals(id)) return c;
            Map<String, Object> in = cat(maps(c.get("subcategories")), id);
            if (in != null) return in;
        }
        return null;
    }

    Map<String, Object> content(String id) {
        Map<String, Object> c = find(s.L("vodContents"), "id", id);
        if (c == null && id != null && id.startsWith("cm-"))
            for (Map<String, Object> x : s.L("vodContents")) if (find(maps(x.get("medias")), "id", id.substring(3)) != null) return x;
        // "ci-" addresses a content by its info id (search results give it), which here is the content's own id
        if (c == null && id != null && id.startsWith("ci-")) return find(s.L("vodContents"), "id", id.substring(3));
        return c;
    }

    /** A category's contents: favourites and purchases are per user; other categories list ids. */
    List<Map<String, Object>> contents(DataFetchingEnvironment e, Map<String, Object> c) {
        Map<String, Object> u = s.user(e.getGraphQlContext().get("u"));
        List<Object> fav = list(u, "favourites");
        Set<Object> bought = maps(u.get("purchasedProducts")).stream().map(p -> p.get("id")).collect(Collectors.toSet());
        return s.L("vodContents").stream().filter(x -> switch (String.valueOf(c.get("type"))) {
            case "FAVORITE" -> fav.contains(x.get("id")) || maps(x.get("medias")).stream().anyMatch(m -> fav.contains(m.get("id")));
            case "MY_CONTENT" -> bought.contains(x.get("productId"));
            default -> ((List<?>) c.getOrDefault("contents", List.of())).contains(x.get("id"));
        }).filter(x -> allowed(e, x)).collect(Collectors.toList());
    }

    static boolean allowed(DataFetchingEnvironment e, Map<String, Object> c) {
        Map<String, Object> f = e.getGraphQlContext().get("f");
        long age = num(f.get("ageRating"));
        return age <= 0 || num(c.get("ageRating")) <= age;
    }

    /** Media resources the filter admits, with addresses on this server. */
    @SuppressWarnings("unchecked")
    static List<Object> resources(DataFetchingEnvironment e, Object l) {
        Map<String, Object> f = e.getGraphQlContext().get("f");
        List<String> protos = (List<String>) f.get("mediaResourceProtocol"), profiles = (List<String>) f.get("mediaResourceProfile");
        return maps(l).stream().filter(r -> {
            String st = str(r.get("protocolStack")).toLowerCase(Locale.ROOT), pr = str(r.get("profiles"));
            String p = st.contains("hls") ? "HLS" : st.contains("mpd") || st.contains("dash") ? "MPEG_DASH" : st.toUpperCase(Locale.ROOT);
            return (protos == null || protos.contains(p)) && (profiles == null || pr == null || profiles.stream().anyMatch(pr::contains));
        }).map(r -> abs(r, e.getGraphQlContext().get("base"))).collect(Collectors.toList());
    }

    static double price(Map<String, Object> c) { return ((Number) c.getOrDefault("price", 0L)).doubleValue(); }

    Map<String, Object> purchase(DataFetchingEnvironment e, Map<String, Object> c) {
        Object product = c.get("productId");
        boolean bought = maps(s.user(e.getGraphQlContext().get("u")).get("purchasedProducts")).stream().anyMatch(p -> p.get("id").equals(product));
        double price = price(c);
        Map<String, Object> money = price == 0 ? null : obj("currency", s.d.get("currency"), "currencySymbol", s.d.get("currencySymbol"), "value", price);
        return obj("validTill", 0L, "status", price == 0 ? "FREE" : bought ? "PURCHASED" : "PAYABLE",
            "priceInfo", obj("minPrice", money, "maxPrice", money), "subscriptionIds", c.getOrDefault("subscriptionIds", List.of()),
            "productIds", product == null ? List.of() : List.of(product), "purchasedProductIds", bought ? List.of(product) : List.of());
    }
}
