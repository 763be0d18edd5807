/*
 * Exposes UI-callable entry points that list the structure, scopes, trace links and candidate
 * resources of a system object. Each method unpacks the packed args into a parameter map and
 * delegates to the VPLMJSystemAdapterUIModel singleton or to VPLMJCommonUIServices. Row results
 * (String[][]) are reshaped into one map per row, keyed by "id", "id[connection]" and
 * method-specific keys. The class keeps no state, so methods can be called in any order.
 */
import com.dassault_systemes.VPLMJCommonUIServices.VPLMJCommonUIServices;
import com.dassault_systemes.VPLMJSystemNavUI.VPLMJSystemAdapterUIModel;
import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

public class emxVPLMtypPLMSystemDSExpand_mxJPO
{
  /**
   * Nothing is stored here; every method fetches the model singleton or calls the static services
   * itself.
   */
  public emxVPLMtypPLMSystemDSExpand_mxJPO (Context context, String[] args)
		       throws Exception
  {}

  @com.matrixone.apps.framework.ui.ProgramCallable  
  public MapList getStoredSystStructure(Context context, String[] args)
		       throws Exception
  {
    HashMap paramMap = (HashMap) JPO.unpackArgs(args);

    // A missing level defaults to "1". "All" becomes "0". For example null gives 1, "ALL" gives 0
    // and "3" gives 3.
    String expandLevel = (String) paramMap.get("expandLevel");

    if (null == expandLevel)
      expandLevel = "1";
    
    // "All" levels is expressed as 0
    if ("All".equalsIgnoreCase(expandLevel))
      expandLevel = "0";
    
    // This sits outside the try, so a non-numeric level such as "2x" throws NumberFormatException
    // to the caller instead of yielding an empty list.
    short expandLevelShort = Short.parseShort(expandLevel);

    VPLMJSystemAdapterUIModel myUIModel = VPLMJSystemAdapterUIModel.getInstance();

    MapList res = new MapList();
    
    try {
     // Each row: object id, relationship id, level
     String[][] storedRelations = myUIModel.exploreSystem(context, paramMap, expandLevelShort);
	    
     if (storedRelations != null)
     {
	    // Each row must have at least three columns. A shorter row throws
	    // ArrayIndexOutOfBoundsException, which the catch below turns into an empty result.
	    for (int i=0; i < storedRelations.length; i++)
	    {
		    Map presult = new HashMap();
	    
		    presult.put("id", storedRelations[i][0]);
		    presult.put("id[connection]", storedRelations[i][1]);
		    presult.put("level", storedRelations[i][2]);

	        res.add(presult);
	    }
     }
    } catch (Exception e) {
	    e.printStackTrace();
	    return (new MapList()); // Empty list on failure
    }
    
    // The marker map goes last, after all rows, and has no "id" key. A null exploration result
    // still yields a one-element list holding just this marker.
    HashMap expansionOptions = new HashMap();
   
    expansionOptions.put("expandMultiLevelsJPO", "true");
    
    res.add(expansionOptions);

    return (res);
  }
  
  
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getProcessScopes(Context context, String[] args) throws Exception
  {
	HashMap paramMap = (HashMap)JPO.unpackArgs(args);

        // The model's scope result is passed straight to the link renderer with the same parameter
        // map. The two sibling methods below differ only in which model query they use.
        Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, paramMap,
                                                                               VPLMJSystemAdapterUIModel.getInstance().getProcessScopes(context, paramMap));
	return (v);
  }

  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getSystemScopes(Context context, String[] args) throws Exception
  {
	HashMap paramMap = (HashMap)JPO.unpackArgs(args);

        Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, paramMap,
                                                                               VPLMJSystemAdapterUIModel.getInstance().getSystemScopes(context, paramMap));
	return (v);
  } 
  
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getCapableResources(Context context, String[] args) throws Exception
  {
	HashMap paramMap = (HashMap)JPO.unpackArgs(args);

        Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, paramMap,
                                                                                       VPLMJSystemAdapterUIModel.getInstance().getCapableResources(context, paramMap));
	return (v);
  }

  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getProcessScope(Context context, String[] args) throws Exception
  {
    // The raw packed args are handed over unchanged along with the key naming which id to render.
    // The next three methods follow the same pattern with other keys.
    Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, args, "processScopeId");
    return(v);
  }

  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getSystemScope(Context context, String[] args) throws Exception
  {
    Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, args, "systemScopeId");
    return(v);
  }  
  
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getResourceScope(Context context, String[] args) throws Exception
  {
    Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, args, "resourceScopeId");
    return(v);
  }

  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getResourceContext(Context context, String[] args) throws Exception
  {
    Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, args, "resourceContextId");
    return(v);
  }  
  
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getLocalized(Context context, String[] args) throws Exception
  {
    // Two keys are passed, one for the object id and one for the relationship id, so each rendered
    // entry is tied to both.
    Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToForm(context, args, "localizedObjectId", "localizedRelId");
    return(v);
  }  

  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getExecuting(Context context, String[] args) throws Exception
  {
    Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToForm(context, args, "executingObjectId", "executingRelId");
    return(v);
  }  

  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getUsed(Context context, String[] args) throws Exception
  {
    Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToForm(context, args, "usedObjectId", "usedRelId");
    return(v);
  }

  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getRelated(Context context, String[] args) throws Exception
  {
    Vector v = VPLMJCommonUIServices.displayDomainObjectsAsLinkToForm(context, args, "relatedObjectId", "relatedRelId");
    return(v);
  }  
  
  
  /**
   * Unlike getStoredSystStructure, no expansion marker map is appended to the result.
   */
  @com.matrixone.apps.framework.ui.ProgramCallable  
  public MapList getImplementingOperations(Context context, String[] args) throws Exception
  {
    HashMap paramMap = (HashMap) JPO.unpackArgs(args);
   
    VPLMJSystemAdapterUIModel myUIModel = VPLMJSystemAdapterUIModel.getInstance();
    
    MapList res = new MapList();
    
    try {
     // Each row: object id, relationship id, implementing father id, implemented father id
     String[][] traceRelations = myUIModel.getImplementingOperations(context, paramMap);
	    
     if (traceRelations != null)
     {
	    for (int i=0; i < traceRelations.length; i++)
	    {
		    Map presult = new HashMap();
	    
		    presult.put("id", traceRelations[i][0]);
		    presult.put("id[connection]", traceRelations[i][1]);
		    // Column 2 is stored as systemScopeId and column 3 as processScopeId.
		    // getImplementedProcesses reads the same positions in the opposite roles.
		    presult.put("systemScopeId", traceRelations[i][2]);
		    presult.put("processScopeId", traceRelations[i][3]);

	        res.add(presult);
	    }
     }
    } catch (Exception e) 
    {
	    e.printStackTrace();
	    return (new MapList()); // Empty list on failure
    }
    
    return (res);
  }
  
  @com.matrixone.apps.framework.ui.ProgramCallable  
  public MapList getImplementedProcesses(Context context, String[] args) throws Exception
  {
    HashMap paramMap = (HashMap) JPO.unpackArgs(args);
   
    VPLMJSystemAdapterUIModel myUIModel = VPLMJSystemAdapterUIModel.getInstance();
    
    MapList res = new MapList();
    
    try {
     // Each row: object id, relationship id, implemented father id, implementing father id
     String[][] traceRelations = myUIModel.getImplementedProcesses(context, paramMap);
	    
     if (traceRelations != null)
     {
	    for (int i=0; i < traceRelations.length; i++)
	    {
		    Map presult = new HashMap();
	    
		    presult.put("id", traceRelations[i][0]);
		    presult.put("id[connection]", traceRelations[i][1]);
		    // Here column 2 is the process scope and column 3 the system scope, mirroring the
		    // column order in getImplementingOperations.
		    presult.put("processScopeId", traceRelations[i][2]);
		    presult.put("systemScopeId", traceRelations[i][3]);
	    	
	        res.add(presult);
	    }
     }
    } catch (Exception e) 
    {
	    e.printStackTrace();
	    return (new MapList()); // Empty list on failure
    }
    
    return (res);
  }
  
  
  @com.matrixone.apps.framework.ui.ProgramCallable  
  public MapList getCandidateResources(Context context, String[] args) throws Exception
  {
    HashMap paramMap = (HashMap) JPO.unpackArgs(args);
    VPLMJSystemAdapterUIModel myUIModel = VPLMJSystemAdapterUIModel.getInstance();

    // The model's MapList is returned as is, with no try block. Exceptions reach the caller here,
    // whereas the other MapList methods return an empty list on failure.
    MapList ml = myUIModel.getCandidateResources(context, paramMap);
    
    return (ml);
  }
}
