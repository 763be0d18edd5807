/*
 * Runs the emxVPLMtypPLMSystemDSExpand_mxJPO program against a Context read from a relation text
 * file, packing each call's parameters with JPO.packArgs. Structure calls return rows of maps. The
 * column tests pass those rows back under "objectList" and expect one HTML cell per row, in row
 * order. Small helpers build parameter maps, pull one key out of every row and build the expected
 * navigator links.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;
import matrix.db.JPO;

import org.junit.Test;

public class SystemDSExpandTest
{
  private final Context context;
  private final emxVPLMtypPLMSystemDSExpand_mxJPO program;

  public SystemDSExpandTest() throws Exception
  {
    context = new Context("stubs/plm.txt");
    program = new emxVPLMtypPLMSystemDSExpand_mxJPO(context, new String[0]);
  }

  /**
   * Arguments alternate key, value, key, value. An odd count throws ArrayIndexOutOfBoundsException
   * when it reads the missing value. A raw HashMap is serializable and compares by contents with
   * the program's maps.
   */
  private static HashMap map(Object... keysAndValues)
  {
    HashMap map = new HashMap();
    for (int i = 0; i < keysAndValues.length; i += 2)
      map.put(keysAndValues[i], keysAndValues[i + 1]);
    return map;
  }

  private static String[] args(Object... keysAndValues) throws Exception
  {
    return JPO.packArgs(map(keysAndValues));
  }

  /**
   * A row without the key contributes null, which is how the asserts spot the trailing flag row.
   */
  private static List<Object> column(List<Map> rows, String key)
  {
    List<Object> values = new ArrayList<>();
    for (Map row : rows)
      values.add(row.get(key));
    return values;
  }

  private static String link(String id)
  {
    // Must match, character for character, the navigator link built by the display services.
    return "<a href=\"navigator?objectId=" + id + "\">" + id + "</a>";
  }

  @Test
  public void expandsAllLevelsThenAddsTheOptions() throws Exception
  {
    List<Map> rows = program.getStoredSystStructure(context, args("objectId", "s1", "expandLevel", "All"));
    // "All" follows the Instance chain to every depth: s2, s3 and op1 sit at levels 1 to 3,
    // followed by one row with neither id nor level.
    assertEquals(Arrays.asList("s2", "s3", "op1", null), column(rows, "id"));
    assertEquals(Arrays.asList("1", "2", "3", null), column(rows, "level"));
    // The last row holds only expandMultiLevelsJPO=true, appended after the structure rows.
    assertEquals(map("expandMultiLevelsJPO", "true"), rows.get(3));
  }

  @Test
  public void levelDefaultsToOneOrIsTheNumberGiven() throws Exception
  {
    // Without expandLevel only depth 1 (s2) comes back, and "2" stops after s3; the flag row is
    // still added in both cases.
    assertEquals(Arrays.asList("s2", null), column(program.getStoredSystStructure(context, args("objectId", "s1")), "id"));
    assertEquals(Arrays.asList("s2", "s3", null),
                 column(program.getStoredSystStructure(context, args("objectId", "s1", "expandLevel", "2")), "id"));
  }

  @Test(expected = NumberFormatException.class)
  public void levelMustBeANumber() throws Exception
  {
    program.getStoredSystStructure(context, args("objectId", "s1", "expandLevel", "foo"));
  }

  @Test
  public void modelFailureGivesAnEmptyList() throws Exception
  {
    // The single line splits into three fields, so the model stub's explore matches it (Instance,
    // from s1) and then reads the missing fourth field, which throws. The test expects the program
    // to turn that failure into an empty list.
    Path data = Files.writeString(Files.createTempFile("plm", ".txt"), "r1 Instance s1\n");
    assertEquals(0, program.getStoredSystStructure(new Context(data.toString()), args("objectId", "s1")).size());
    Files.delete(data);
  }

  @Test
  public void scopeColumnsLinkEachRowsTargets() throws Exception
  {
    // The full expansion is packed back as objectList, so each result has four cells: s2, s3, op1
    // and the flag row.
    String[] rows = args("objectList", program.getStoredSystStructure(context, args("objectId", "s1", "expandLevel", "All")));
    assertEquals(Arrays.asList(link("p1"), link("p2"), "", ""), program.getProcessScopes(context, rows));
    // A row with several targets gets them joined by <br> in one cell; here the second row has
    // res2 and res3.
    assertEquals(Arrays.asList("", link("res2") + "<br>" + link("res3"), "", ""), program.getCapableResources(context, rows));
  }

  @Test
  public void idColumnsLinkEachRowsId() throws Exception
  {
    // A row without processScopeId gives an empty cell, not the text "null".
    String[] rows = args("objectList", Arrays.asList(map("processScopeId", "p1"), map()));
    assertEquals(Arrays.asList(link("p1"), ""), program.getProcessScope(context, rows));
  }

  @Test
  public void formColumnsLinkEachRowsObjectAndRelation() throws Exception
  {
    String[] rows = args("objectList", program.getCandidateResources(context, args("objectId", "op1")));
    // The form link carries the localizedRelId of its row. The second candidate row has no
    // localized link, so its cell is empty.
    assertEquals(Arrays.asList("<a href=\"form?objectId=res2&relId=r13\">res2</a>", ""), program.getLocalized(context, rows));
  }

  @Test
  public void implementingOperationsOfAProcess() throws Exception
  {
    // Relation r12 links op1 to p2. systemScopeId is op1's parent s3, and processScopeId is p2's
    // parent p1.
    assertEquals(Arrays.asList(map("id", "op1", "id[connection]", "r12", "systemScopeId", "s3", "processScopeId", "p1")),
                 program.getImplementingOperations(context, args("objectId", "p2")));
  }

  @Test
  public void implementedProcessesOfAnOperation() throws Exception
  {
    // The same r12 relation is seen from the operation's side, so id is p2 and the two scope keys
    // describe the other ends.
    assertEquals(Arrays.asList(map("id", "p2", "id[connection]", "r12", "processScopeId", "p1", "systemScopeId", "s3")),
                 program.getImplementedProcesses(context, args("objectId", "op1")));
  }

  @Test
  public void candidateResourcesOfAnOperation() throws Exception
  {
    // The first candidate is res2, reached through Capable relation r10 from s3, the parent of
    // op1. res1 is res2's own parent, and r13 and r14 are the localized and executing links from
    // op1 to res2.
    assertEquals(map("id", "res2", "id[connection]", "r10", "resourceScopeId", "s3", "resourceContextId", "res1",
                     "localizedObjectId", "res2", "localizedRelId", "r13", "executingObjectId", "res2", "executingRelId", "r14"),
                 program.getCandidateResources(context, args("objectId", "op1")).get(0));
  }
}
