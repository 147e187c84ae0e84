/*
 * STAND-IN calls of the insurer's web service: the company's branches, members, insurance plans, news and its
 * about and contact pages, read from the data files. See StubServer.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class CompanyRoutes {

    private CompanyRoutes() {
    }

    static void register() {
        StubServer.on("GET", "Branch", r -> StubServer.Reply.json(Store.data("branches")));
        StubServer.on("GET", "Employee/Categories", r -> StubServer.Reply.json(members().getJSONArray("categories")));
        // the members of one category: Employee/Category/{categoryId}; an unknown category has none
        StubServer.on("GET", "Employee/Category/", r -> {
            String categoryId = r.path.substring(r.path.lastIndexOf('/') + 1);
            JSONArray list = new JSONArray();
            for (JSONObject employee : Store.objects(members().getJSONArray("employees"))) {
                if (String.valueOf(employee.getInt("EmployeeCategory")).equals(categoryId)) {
                    list.put(employee);
                }
            }
            return StubServer.Reply.json(list);
        });
        StubServer.on("GET", "Policy/Get", r -> StubServer.Reply.json(Store.data("insurance_plans")));
        StubServer.on("GET", "Post/Get", r -> StubServer.Reply.json(Store.data("news")));
        StubServer.on("GET", "Page/About", r -> StubServer.Reply.json(Store.data("about")));
        StubServer.on("GET", "Page/Contact", r -> StubServer.Reply.json(Store.data("contact")));
    }

    private static JSONObject members() throws Exception {
        return (JSONObject) Store.data("members");
    }
}
