/*
 * Holds one static RestHighLevelClient. init must run before any other call, because init builds
 * the client from a comma-separated host:port list and adds the project prefix to the index names.
 * Writes are bulk requests of RiskEsBean serialized by fastjson: index requests for inserts and
 * partial-document updates for updates, both keyed by the bean id. Reads run one GET per id, and a
 * search groups document ids by their risk_id. Errors are logged and not thrown, so callers get
 * empty or partial results instead of exceptions.
 */
package com.zw.streaming.utils.adas;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zw.streaming.entity.adas.RiskEsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.common.unit.TimeValue;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.SearchHits;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElasticSearchUtil {

	
	/**
	 * Set once init has finished, even when no cluster was configured, so the client is built at
	 * most once.
	 */
	private static boolean isEsInit = false;
	private static  Logger logger = LoggerFactory.getLogger(ElasticSearchUtil.class);
	private static RestHighLevelClient esClient;
	/**
	 * The index names are rewritten with the project prefix during init, so only read them after
	 * init.
	 */
	public static String RISK_INDEX = "adas_risk";
	public static String RISK_EVENT_INDEX = "adas_risk_event";
	private static String INDEX_TYPE = "_doc";
	public static String RISK_MEDIA = "adas_media";
	
	private static String[] host_port;
	private static int length;
	/**
	 * @Title: init 
	 * @Description: 初始化es服务
	 * @param:  
	 * @return: void
	 */
	public static void init(ParameterTool params) {
		
        // Double-checked: the quick test skips locking once init is done, and the second test
        // inside the lock stops two threads that both passed the first test from building the
        // client twice.
        if (!isEsInit) {
    		synchronized (ElasticSearchUtil.class) {

                if (!isEsInit) {
                    // 设置主机台名和端口，多集群用逗号区分
                    String cluster = params.getRequired("elasticsearch.cluster");
                    //生成es的索引
					generateEsIndex(params);

                    // With an empty cluster string, esClient stays null but the flag is still set,
                    // so later calls have no client.
                    if(!StringUtils.isEmpty(cluster)) {
                        host_port = cluster.split(",");
                        length = host_port.length;

                        HttpHost[] httpHosts = new HttpHost[length];

                        for (int i = 0; i < length; i++) {
                            // Each entry must be "host:port". A missing port throws
                            // ArrayIndexOutOfBoundsException and a non-numeric port throws
                            // NumberFormatException.
                            String[] split = host_port[i].split(":");
                            httpHosts[i] = new HttpHost(split[0], Integer.parseInt(split[1]), "http");
                        }
                        // 300000 ms is five minutes, used for retries, sockets and the default
                        // connect timeout. A connection-request timeout of 0 means waiting for a
                        // pooled connection without limit.
                        RestClientBuilder builder = RestClient.builder(httpHosts).setMaxRetryTimeoutMillis(300000);
                        builder.setRequestConfigCallback(requestConfigBuilder -> requestConfigBuilder.setConnectTimeout(1000).setSocketTimeout(300000).setConnectionRequestTimeout(0));
                        builder.setHttpClientConfigCallback(httpClientBuilder -> {
                            RequestConfig.Builder requestConfigBuilder = RequestConfig.custom().setConnectTimeout(300000)
                                    .setSocketTimeout(300000)
                                    .setConnectionRequestTimeout(0);
                            httpClientBuilder.setDefaultRequestConfig(requestConfigBuilder.build());
                            return httpClientBuilder;
                        });

                        esClient = new RestHighLevelClient(builder);
                    }else {
                        logger.info(">===========elasticSearch 集群的ip和port未配置=========<");
                    }
                    isEsInit = true;
                }
            }

        }
        
	
		
	}

	private static void generateEsIndex(ParameterTool params)
	{
		//项目前缀
		String projectPrefix= params.getRequired("project.prefix");
		if(projectPrefix==null || "".equals(projectPrefix))
		{
			return;
		}
		// Ensures exactly one underscore separator. For example, "zw" becomes "zw_" and RISK_INDEX
		// becomes "zw_adas_risk".
		if(!projectPrefix.endsWith("_"))
		{
			projectPrefix=projectPrefix+"_";
		}
		// Each call prepends again, so this must run only from the guarded init.
		RISK_MEDIA=projectPrefix+RISK_MEDIA;

		RISK_EVENT_INDEX=projectPrefix+RISK_EVENT_INDEX;

		RISK_INDEX=projectPrefix+RISK_INDEX;

	}
	public static void addRiskEventBatch(List<RiskEsBean> riskList) {
        addDataBatch(RISK_EVENT_INDEX, INDEX_TYPE, riskList);
    }

	public static void addRiskBatch(List<RiskEsBean> riskList) {
		addDataBatch(RISK_INDEX, INDEX_TYPE, riskList);
	}
	public static void updateRiskBatch( Collection<RiskEsBean> list) {
		updateDataBatch(RISK_INDEX, INDEX_TYPE, list);
	}
	public static Map<String, List<String>> getIndexIdsByRiskIds(List<String> fieldMap,String indexName,String id,String... idValues) {
		// idValues {"a","b"} become "'a','b'", then "a,b" after the quotes are stripped, then the
		// list [a, b]. Values that contain commas or quotes are split or altered along the way.
		String idsSql= getArray2Str(idValues);
		idsSql=idsSql.replace("'","");
		List<String> list=getStr2Array(idsSql);
		Map<String, List<String>> ids = Maps.newHashMap();
		SearchRequest searchRequest = new SearchRequest(indexName);
		SearchSourceBuilder searchSourceBuilder =new SearchSourceBuilder();

		//从哪一行开始
		searchSourceBuilder.from(0);
		//查询多少行
		searchSourceBuilder.size(1000);
		BoolQueryBuilder boolQueryBuilder=new BoolQueryBuilder();

		// One value uses a term query on the stripped string, and several values use a terms query
		// on the list.
		if(idValues.length==1) {
			boolQueryBuilder.must(QueryBuilders.termQuery(id, idsSql));
		}else {
			boolQueryBuilder.must(QueryBuilders.termsQuery(id,list));
		}

		String[] strings = fieldMap.toArray(new String[fieldMap.size()]);

		// Only the requested source fields come back, so fieldMap must include "risk_id" or every
		// hit is skipped below.
		searchSourceBuilder.fetchSource(strings,null);
		searchSourceBuilder.query(boolQueryBuilder);

		searchRequest.source(searchSourceBuilder);

		SearchResponse search;

		try {
			search = esClient.search(searchRequest);

			SearchHits hits = search.getHits();

			for (SearchHit hit : hits.getHits())
			{
				Map<String, Object> sourceAsMap = hit.getSourceAsMap();

				if(sourceAsMap.get("risk_id")!=null)
				{
					String riskId = sourceAsMap.get("risk_id")+"";
					if(ids.get(riskId)==null)
					{
						ids.put(riskId, new LinkedList<String>());
					}
					// Groups document ids under their risk_id, keeping hit order within each list.
					ids.get(riskId).add(hit.getId());

				}

			}
		} catch (IOException e) {
			// On an I/O error the map built so far (usually empty) is still returned.
			logger.error("通过风险ID获取报警ID出错!",e);
		}


		return ids;
	}
	private static List<String> getStr2Array(String idsSql)
	{
		List<String> list=Lists.newArrayList();
		// An empty string returns an empty list instead of a one-element list holding "".
		if(StringUtils.isEmpty(idsSql))
		{
			return list;
		}
		String[] split = idsSql.split(",");
		for (String s : split)
		{
			String replace = s.replace("'","");
			list.add(replace);
		}
		return list;
	}
	public static String getArray2Str(Object[] o)
	{
		StringBuilder sb= new StringBuilder();
		// Each element is wrapped in single quotes and a comma goes after each one except the
		// last. For example, {1,2} gives "'1','2'", and an empty array gives "".
		for(int i=0;i<o.length;i++)
		{
			if(i!=o.length-1)
			{
				sb.append("'").append(o[i]).append("',");
			}else
			{
				sb.append("'").append(o[i]).append("'");
			}
		}
		return sb.toString();
	}

	/**
	 * @Title: addDataBatch 
	 * @Description: 批量插入索引
	 * @param:  String index 索引库
     * @param:  String type 
	 * @param:  List<RiskEsBean> list 待插入数据
	 * @return: void
	 */
	private static void addDataBatch(String index, String type, List<RiskEsBean> list) {
		try {
			if(list!=null&&list.size()>0) {
				BulkRequest request = new BulkRequest();

				IndexRequest indexRequest =null;
				for (RiskEsBean riskEsBean : list) {
					// Beans with an empty brand are left out of the bulk request.
					if(!StringUtils.isEmpty(riskEsBean.getBrand())) {
                        // The bean id becomes the document id, so indexing the same id again
                        // overwrites that document.
                        indexRequest=new IndexRequest(index, type, riskEsBean.getId());
                        request.add(indexRequest.source(JSON.toJSONString(riskEsBean), XContentType.JSON));
                    }
				}	
				// Inserts get a 2-second bulk timeout, while updates get two minutes.
				request.timeout(TimeValue.timeValueSeconds(2));
				esClient.bulk(request);		
			}
		} catch (Exception e) {
			logger.error("插入"+index+" es索引失败！",e);
		}
	}
	public static void updateRiskEventBatch(List<RiskEsBean> riskEsBean) {
        updateDataBatch(RISK_EVENT_INDEX, INDEX_TYPE, riskEsBean);
	}
	/**
	 * @Title: updateDataBatch 
	 * @Description: 批量更新索引
	 * @param:  String index 索引库
	 * @param:  String type
	 * @param:  Collection<RiskEsBean> list 待更新数据
	 * @return: void
	 */
	public static void updateDataBatch(String index, String type, Collection<RiskEsBean> list) {
		try {
			// Null or empty input sends no request.
			if(list!=null&&list.size()>0) {
				BulkRequest request = new BulkRequest();

				for (RiskEsBean riskEsBean : list) {
					// Each bean becomes a partial update that merges its JSON into the existing
					// document with the same id.
					request.add(new UpdateRequest(index, type, riskEsBean.getId())
					        .doc(JSON.toJSONString(riskEsBean), XContentType.JSON));
				}
				request.timeout("2m");
				esClient.bulk(request);
			}
		} catch (Exception e) {
			logger.error("更新"+index+"es索引失败！",e);
		}
	}
	
	public static RiskEsBean esGetRiskById(String id) {
		return getData(RISK_INDEX, INDEX_TYPE, id, RiskEsBean.class);
	}
	
	/**
	 * @Title: getData 
	 * @Description: 根据id获取记录
	 * @param: index 索引名
	 * @param: type
	 * @param: id
	 * @param: clazz
	 * @return: T
	 */
	private static <T> T getData(String index, String type, String id, Class<T> clazz) {
		List<T> dataBatch = getDataBatch(index, type, new String[]{id}, clazz);
		// Returns null both when the document is missing and when the read failed.
		if(dataBatch.size()>0) {
			return dataBatch.get(0);
		}
        return null;
	}
	/**
	 * @Title: getDataBatch 
	 * @Description: 根据id 批量获取记录
	 * @param: index 索引名
	 * @param:  String type 
	 * @param:  String[] ids
	 * @param:  Class<T> clazz
	 * @return: List<T>
	 */
	private static <T> List<T> getDataBatch(String index,String type, String[] ids, Class<T> clazz){
		if(ids!=null&&ids.length>0) {
			List<T> list=Lists.newLinkedList();
			try {
				// One GET per id, run in sequence. Missing documents are skipped, so the result
				// can be shorter than ids and its positions need not match them.
				for (String id : ids) {
					GetRequest requestSearch = new GetRequest(index,type,id);
					GetResponse getResponse =esClient.get(requestSearch);
					if(getResponse.isExists()) {
						Map<String, Object> sourceAsMap = getResponse.getSourceAsMap();
						// The source map is written back to JSON and parsed into clazz, so field
						// names must match clazz's JSON mapping.
						list.add(JSON.parseObject(JSON.toJSONString(sourceAsMap), clazz));
					}
				}	
			} catch (Exception e) {
				logger.error("获取"+index+"es索引失败！",e);
			}
			return list;
		}
		return new ArrayList<T>();
	}

	/***************************************风险多媒体证据 到ES*****************************************************/
	public static void updateRiskMediaBatch(List<RiskEsBean> list) {
		updateDataBatch(RISK_MEDIA, INDEX_TYPE, list);
	}

}
